/*
 * Robolectric tests of the first launch. One checks that the splash imports the catalogue into the
 * default Realm and hands over to MainActivity, whose welcome screen shows the animated picture.
 * The other points the home row at a missing file and expects the still image instead.
 */
package com.brarorix.app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import modelos.Beacon;
import modelos.Categoria;
import modelos.Home;
import modelos.Mobiliario;
import modelos.Producto;
import modelos.SubCategoria;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SplashScreen imports the bundled catalogue and opens MainActivity on the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void importaElCatalogoYMuestraLaBienvenida() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash's start request is recorded, not run, so MainActivity is built from this
        // intent afterwards.
        Intent siguiente = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), siguiente.getComponent().getClassName());
        // The splash closes itself after starting the next screen.
        assertTrue(splash.isFinishing());

        // rows nested in other rows are rows of their own
        Realm realm = Realm.getDefaultInstance();
        assertFalse(realm.where(Home.class).findAll().isEmpty());
        assertFalse(realm.where(Categoria.class).findAll().isEmpty());
        assertFalse(realm.where(SubCategoria.class).findAll().isEmpty());
        assertFalse(realm.where(Producto.class).findAll().isEmpty());
        assertFalse(realm.where(Beacon.class).findAll().isEmpty());
        assertFalse(realm.where(Mobiliario.class).findAll().isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, siguiente).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView titulo = main.findViewById(R.id.lblBrarorix);
        assertTrue(titulo.isShown());
        assertTrue(titulo.getText().length() > 0);
        // The GIF view and the still image are exclusive: with a readable GIF, the drawable is a
        // GifDrawable and main_imgHome is GONE.
        GifImageView gif = main.findViewById(R.id.main_imgHomeGIF);
        assertTrue(gif.isShown());
        assertTrue(gif.getDrawable() instanceof GifDrawable);
        assertEquals(View.GONE, main.findViewById(R.id.main_imgHome).getVisibility());
    }

    @Test
    public void sinElGifMuestraLaImagenFija() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent siguiente = shadowOf(splash).getNextStartedActivity();
        Realm realm = Realm.getDefaultInstance();
        // Realm writes need a transaction. The change is committed before MainActivity is created,
        // so the welcome screen reads the edited row.
        realm.beginTransaction();
        // The path names no bundled asset, which forces the fallback to the still image.
        realm.where(Home.class).findFirst().setUrl("imagenes/no_existe.gif");
        realm.commitTransaction();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, siguiente).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.main_imgHomeGIF).getVisibility());
        assertTrue(main.findViewById(R.id.main_imgHome).isShown());
    }
}
