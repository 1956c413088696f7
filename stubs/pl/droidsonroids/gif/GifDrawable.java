/*
 * Stand-in for android-gif-drawable's GifDrawable (its native decoder is built for Android only):
 * opens the GIF asset and shows its first frame, decoded by the platform.
 */
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super(null, firstFrame(assets, assetName));
    }

    private static Bitmap firstFrame(AssetManager assets, String assetName) throws IOException {
        InputStream in = assets.open(assetName);
        try {
            // Accepts any image the platform decodes and never animates, unlike the library's.
            Bitmap frame = BitmapFactory.decodeStream(in);
            if (frame == null) {
                throw new IOException("Not a GIF image: " + assetName);
            }
            return frame;
        } finally {
            in.close();
        }
    }
}
