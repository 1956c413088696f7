package utilerias;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The two Open Sans faces the screens use, read from the app assets.
 */
public class Fuentes {

    /**
     * Each call reads the font file again; a missing asset makes createFromAsset throw.
     */
    public static Typeface openSansSemiBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
    }

    public static Typeface openSansLight(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
    }
}
