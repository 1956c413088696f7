package com.brarorix.app;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the app as the launcher does and drives it the way a user does. */
public final class Pantallas {

    private Pantallas() {
    }

    /** SplashScreen imports the catalogue and opens MainActivity, which shows the welcome screen. */
    public static MainActivity iniciar() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent siguiente = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, siguiente).setup().visible().get();
        esperar();
        return main;
    }

    public static void esperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tocar(View vista) {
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
}
