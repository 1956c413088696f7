/*
 * Downloads images over HTTP from a fixed base URL into the app's private files directory.
 * descarga fetches a list one file at a time and posts per-file and overall progress through a
 * Handler. downloadImage fetches a single home image and records its extension in preferences.
 * Both use blocking network I/O, so they must run off the main thread, and they share the url,
 * urlConnection and downloadedSize fields.
 */
package utilerias;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

import modelos.Imagenes;

public class DescargarImagenes {
    String TAG = "DescargaImagenes";
    /**
     * Every link is appended to this base, so callers pass only the part of the path below it.
     */
    String urlFijo = "http://imagenes.example/repository/";
    URL url = null;
    HttpURLConnection urlConnection = null;
    /**
     * Updated by the download loop and read later by posted Runnables, so each UI update shows the
     * count at the moment it runs, not when it was posted.
     */
    int downloadedSize = 0;

    public void descarga(final ArrayList<Imagenes> imagenes, final ProgressBar progressBar, final TextView progressText, final TextView totalText, final Handler handler, final Context context, final ProgressBar progressBarMain) {
        Log.d("DESCARGALINKS", imagenes.size() + "");
        for (int i = 0; i < imagenes.size(); i++) {
            final int pos = i + 1;
            String link = imagenes.get(i).getUrl_imagen();
            File file = null;
            try {
                // The local name is nombre plus id_elemento plus ".png", for example "silla" and 7
                // give silla7.png, and it is checked to stay inside getFilesDir.
                file = archivoEnDirectorio(context.getFilesDir(), imagenes.get(i).getNombre() + imagenes.get(i).getId_elemento() + ".png");
                url = new URL(urlFijo + link);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                InputStream inputStream = urlConnection.getInputStream();
                // Content length in bytes from the response header, used as the divisor for the
                // per-file percentage.
                final int totalSize = urlConnection.getContentLength();
                downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Integer arithmetic: 512 bytes of 2048 gives 51200 / 2048 = 25, shown
                            // as "25/100".
                            progressBar.setProgress(Math.round(downloadedSize * 100 / totalSize));
                            progressText.setText(Math.round(downloadedSize * 100 / totalSize) + "/100");
                            // Once this file is complete, advance the overall progress
                            if (Math.round(downloadedSize * 100 / totalSize) == 100) {
                                // pos is 1-based, so the third of four images sets the main bar to
                                // 300 / 4 = 75 and the label to "3/4".
                                progressBarMain.setProgress(Math.round(pos * 100 / imagenes.size()));
                                totalText.setText(pos + "/" + imagenes.size());
                            }
                        }
                    });
                }
                Log.d("Guardada en ", file.getAbsolutePath());
                fileOutputStream.close();
                inputStream.close();
                urlConnection.disconnect();
            } catch (MalformedURLException e) {
                Log.e(TAG, "url no existe " + link);
            } catch (ProtocolException e) {
                Log.e(TAG, "error en protocolo " + link);
            } catch (IOException e) {
                Log.e(TAG, link + "  error: " + e);
                // A failed download leaves no file, so the image is queued again on the next run.
                if (file != null) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Resolves both paths canonically and throws IOException if the result does not lie under
     * base. This blocks names containing ".." or separators from writing elsewhere, and callers
     * treat the rejection like any other I/O failure.
     */
    private static File archivoEnDirectorio(File base, String nombre) throws IOException {
        File file = new File(base, nombre);
        String basePath = base.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("ruta fuera del directorio: " + nombre);
        }
        return file;
    }

    public void downloadImage(String repositoryImage, final Context context, String extension) {
        try {
            url = new URL(urlFijo + repositoryImage);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();
            // The file is always named homeImg with the given extension, so each call overwrites
            // the previous home image of that type.
            final File file = archivoEnDirectorio(context.getFilesDir(), "homeImg." + extension);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            InputStream inputStream = urlConnection.getInputStream();
            int totalSize = urlConnection.getContentLength();
            downloadedSize = 0;
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("firstTime", Context.MODE_PRIVATE);
            // The extension is stored in the "firstTime" preferences under the key "extencion",
            // letting a later reader rebuild the file name; the log line reads it back with "png"
            // as default.
            sharedPreferences.edit().putString("extencion", extension).apply();

            Log.d("Guardada en ", file.getAbsolutePath() + " " + sharedPreferences.getString("extencion", "png"));
            fileOutputStream.close();
            inputStream.close();
            urlConnection.disconnect();
        } catch (MalformedURLException e) {
            Log.e(TAG, "url no existe " + repositoryImage);
        } catch (ProtocolException e) {
            Log.e(TAG, "error en protocolo " + repositoryImage);
        } catch (IOException e) {
            Log.e(TAG, repositoryImage + "  error: " + e);
        }
    }
}
