/*
 * Manually run entry that starts the catalogue server, points the app at it and runs the splash
 * and main activities under Robolectric with native graphics. It then prints every visible text of
 * the welcome screen and saves a 1080 by 1920 PNG of it.
 */
package com.brarorix.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import servidor.ServidorCatalogo;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches SplashScreen as the launcher does, follows it to
 * MainActivity with the catalogue server's stand-in up, prints the welcome screen's visible texts and saves its picture under target/.
 * Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        ServidorCatalogo servidor = ServidorCatalogo.iniciar();
        // RetroClient reads this property each time it builds a client, so it has to be set before
        // SplashScreen starts.
        System.setProperty("brarorix.ws.url", servidor.url());
        System.out.println("Servidor del catalogo (stand-in): " + servidor.url());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Robolectric records the intent the splash starts instead of launching it, and
        // MainActivity is then built from it by hand.
        Intent siguiente = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, siguiente).setup().visible().get();
        // Runs the tasks queued on the main looper so the welcome screen is filled in before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        View raiz = main.getWindow().getDecorView();
        System.out.println("== Pantalla de bienvenida ==");
        imprimirTextos(raiz);

        // Exact specs force the 1080 by 1920 size, so the picture does not depend on the emulated
        // display. With native graphics mode, the draw call paints real pixels.
        raiz.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        raiz.layout(0, 0, 1080, 1920);
        Bitmap imagen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        File archivo = new File("target/bienvenido.png");
        FileOutputStream salida = new FileOutputStream(archivo);
        // PNG is lossless, so the quality argument 100 has no effect.
        imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        salida.close();
        System.out.println("Captura: " + archivo.getAbsolutePath());
        servidor.detener();
    }

    /**
     * Depth-first walk that drops a hidden view together with its whole subtree and prints each
     * TextView with a non-empty text.
     */
    private static void imprimirTextos(View vista) {
        if (vista.getVisibility() != View.VISIBLE) {
            return;
        }
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
            System.out.println(((TextView) vista).getText());
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimirTextos(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
