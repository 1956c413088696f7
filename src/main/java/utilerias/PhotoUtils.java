package utilerias;

import android.content.Context;

import java.io.File;

public class PhotoUtils {

    /**
     * Crea un archivo temporal dentro de la carpeta "temp" de la cache externa
     */

    public static File createTemporaryFile(String part, String ext, Context pContext) throws Exception
    {
        File tempDir = pContext.getExternalCacheDir();
        tempDir = new File(tempDir.getAbsolutePath() + "/temp/");
        if(!tempDir.exists())
        {
            tempDir.mkdir();
        }
        return File.createTempFile(part, ext, tempDir);
    }

}
