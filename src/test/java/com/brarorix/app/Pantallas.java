package com.brarorix.app;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the app as the launcher does and drives it the way a user does. */
public final class Pantallas {

    private Pantallas() {
    }

    /** SplashScreen imports the catalogue and opens MainActivity, which shows the welcome screen. */
    public static MainActivity iniciar() {
        // Robolectric does not follow startActivity, so the next intent is taken and launched by
        // hand.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent siguiente = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, siguiente).setup().visible().get();
        // Runs queued main-looper work so the fragments are attached before returning.
        esperar();
        return main;
    }

    public static void esperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tocar(View vista) {
        // performClick runs the listener directly; no touch events are simulated.
        vista.performClick();
        esperar();
    }

    public static void tocar(MainActivity main, int id) {
        tocar(main.findViewById(id));
    }

    /** The screen now shown in MainActivity's container. */
    public static Fragment actual(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the first shown text equal to texto on the current screen. */
    public static void tocar(MainActivity main, String texto) {
        tocar(actual(main).getView(), texto);
    }

    /** Taps the first shown text equal to texto under raiz. */
    public static void tocar(View raiz, String texto) {
        for (TextView vista : textos(raiz)) {
            // contentEquals compares characters only, so styled text still matches.
            if (texto.contentEquals(vista.getText())) {
                tocar(vista);
                return;
            }
        }
        throw new AssertionError("No se ve \"" + texto + "\"");
    }

    /** The texts shown under raiz by the views of this id, in screen order. */
    public static List<String> textos(View raiz, int id) {
        List<String> textos = new ArrayList<>();
        for (TextView vista : textos(raiz)) {
            if (vista.getId() == id) {
                textos.add(vista.getText().toString());
            }
        }
        return textos;
    }

    private static List<TextView> textos(View raiz) {
        List<TextView> vistas = new ArrayList<>();
        // A hidden parent's children are still walked, but none of them pass isShown.
        if (raiz.isShown() && raiz instanceof TextView) {
            vistas.add((TextView) raiz);
        }
        if (raiz instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) raiz).getChildCount(); i++) {
                vistas.addAll(textos(((ViewGroup) raiz).getChildAt(i)));
            }
        }
        return vistas;
    }

    /** Swipes the pager to page i and returns the page it then shows. */
    public static View pagina(ViewPager pager, int i) {
        // false skips the scroll animation, so the page settles at once.
        pager.setCurrentItem(i, false);
        esperar();
        for (int j = 0; j < pager.getChildCount(); j++) {
            // The shown page is the child whose left edge equals the scroll offset, e.g. page 1 at
            // scrollX 1080 on a 1080-wide pager.
            if (pager.getChildAt(j).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(j);
            }
        }
        throw new AssertionError("Sin pagina " + i);
    }
}
