package promociones;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.brarorix.app.MainActivity;
import com.brarorix.app.Pantallas;
import com.brarorix.app.R;
import com.brarorix.app.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bienvenido.Bienvenido;

import static com.brarorix.app.Pantallas.actual;
import static com.brarorix.app.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J12: one page per active promotion, by orden (promotion 3 is inactive). */
@RunWith(RobolectricTestRunner.class)
public class PromocionesTest {

    @Test
    public void unaPaginaPorPromocionActivaEnSuOrden() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img4);
        ViewPager pager = main.findViewById(R.id.promociones_pager);
        MenuPromocionesAdapter paginas = (MenuPromocionesAdapter) pager.getAdapter();
        assertEquals(2, paginas.getCount());
        assertEquals(2, paginas.promociones.get(0).getId());
        assertEquals(1, paginas.promociones.get(1).getId());
    }

    /** The system restores the promotions screen after killing the process; the welcome screen shows. */
    @Test
    public void restauradaTrasMatarElProcesoMuestraLaBienvenida() {
        Robolectric.buildActivity(SplashScreen.class).setup(); // imports the catalogue
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
        tocar(controlador.get(), R.id.img4);
        assertTrue(actual(controlador.get()) instanceof MenuPromociones);
        Bundle estado = new Bundle();
        controlador.saveInstanceState(estado);
        MenuPromociones.mContext = null;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(estado).get();
        Pantallas.esperar();
        assertTrue(actual(main) instanceof Bienvenido);
    }
}
