/*
 * Robolectric tests of MainActivity's bottom bar and back key. One taps the five images in turn
 * and checks which section opens and which icon is lit. The other times repeated back presses
 * against a two-second exit window.
 */
package com.brarorix.app;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;

import bienvenido.Bienvenido;
import brarorix.MenuBrarorix;
import melvavia.MenuMelvavia;
import productos.MenuProductos;
import promociones.MenuPromociones;
import servicios.MenuServicios;

import static com.brarorix.app.Pantallas.actual;
import static com.brarorix.app.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bottom menu and the back key of MainActivity. MainActivity's package is
 * instrumented so that its System.currentTimeMillis() follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brarorix.app")
public class MenuInferiorTest {

    /**
     * The three arrays run in parallel: entry i of each belongs to bottom image i.
     */
    private static final int[] IMAGENES = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5};
    /**
     * The lit icon of image 0 is menu_brarorix, while images 1 to 4 use their menuN_activado
     * drawables.
     */
    private static final int[] ENCENDIDAS = {R.drawable.menu_brarorix, R.drawable.menu2_activado,
            R.drawable.menu3_activado, R.drawable.menu4_activado, R.drawable.menu5_activado};
    private static final int[] APAGADAS = {R.drawable.menu1, R.drawable.menu2, R.drawable.menu3,
            R.drawable.menu4, R.drawable.menu5};

    @Test
    public void cadaImagenAbreSuSeccionYSeEnciendeSola() {
        MainActivity main = Pantallas.iniciar();
        Class<?>[] secciones = {MenuBrarorix.class, MenuProductos.class, MenuServicios.class,
                MenuPromociones.class, MenuMelvavia.class};
        // After each tap only the tapped image may be lit, so the loop also proves that opening a
        // section turns the previous icon off.
        for (int i = 0; i < 5; i++) {
            tocar(main, IMAGENES[i]);
            assertEquals(secciones[i], actual(main).getClass());
            for (int j = 0; j < 5; j++) {
                assertEquals("imagen " + j, j == i ? ENCENDIDAS[j] : APAGADAS[j], dibujo(main, j));
            }
        }
        // The back arrow of the last section returns to the welcome screen with all five icons
        // off.
        tocar(main, R.id.melvavia_atras);
        assertTrue(actual(main) instanceof Bienvenido);
        for (int j = 0; j < 5; j++) {
            assertEquals(APAGADAS[j], dibujo(main, j));
        }
    }

    @Test
    public void atrasMuestraLaBienvenidaYSaleSoloConDosToquesEnDosSegundos() {
        // Robolectric's clock starts near zero; a device's wall clock shows the date
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img2);
        int avisos = ShadowToast.shownToastCount();
        // The first back press from a section shows the welcome screen and the exit toast without
        // finishing.
        main.onBackPressed();
        Pantallas.esperar();
        assertTrue(actual(main) instanceof Bienvenido);
        assertEquals("Vuelve a presionar Atras para salir", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // 2100 ms is past the two-second window, so this press counts as a first press again and
        // shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        Pantallas.esperar();
        assertEquals(avisos + 2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // 1900 ms falls inside the window, so this press finishes the activity and shows no toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(avisos + 2, ShadowToast.shownToastCount());
    }

    /**
     * Returns the resource id the shadow records for the image's current drawable, which is then
     * compared with the arrays above.
     */
    private static int dibujo(MainActivity main, int i) {
        return shadowOf(((ImageView) main.findViewById(IMAGENES[i])).getDrawable()).getCreatedFromResId();
    }
}
