/*
 * Opens the promotions screen from the bottom menu (img4) and reads its pager adapter. It checks
 * that the adapter's promociones list holds only active promotions, sorted by their orden value.
 */
package promociones;

import android.support.v4.view.ViewPager;

import com.brarorix.app.MainActivity;
import com.brarorix.app.Pantallas;
import com.brarorix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brarorix.app.Pantallas.tocar;
import static org.junit.Assert.assertEquals;

/** One page per active promotion, by orden (promotion 3 is inactive). */
@RunWith(RobolectricTestRunner.class)
public class PromocionesTest {

    @Test
    public void unaPaginaPorPromocionActivaEnSuOrden() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img4);
        ViewPager pager = main.findViewById(R.id.promociones_pager);
        MenuPromocionesAdapter paginas = (MenuPromocionesAdapter) pager.getAdapter();
        // Two pages remain out of the three promotions.
        assertEquals(2, paginas.getCount());
        // Id 2 coming before id 1 shows that the list follows orden, not id.
        assertEquals(2, paginas.promociones.get(0).getId());
        assertEquals(1, paginas.promociones.get(1).getId());
    }
}
