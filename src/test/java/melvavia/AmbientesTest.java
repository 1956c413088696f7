/*
 * Opens the app with Pantallas.iniciar, taps img5 to reach the ambientes pager, and checks the
 * pages and their products against the bundled data. It then opens a product from the second page
 * and goes back, using the shared Pantallas helpers tocar, pagina, textos and actual.
 */
package melvavia;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brarorix.app.MainActivity;
import com.brarorix.app.Pantallas;
import com.brarorix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.brarorix.app.Pantallas.actual;
import static com.brarorix.app.Pantallas.pagina;
import static com.brarorix.app.Pantallas.textos;
import static com.brarorix.app.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Active ambientes by orden, each with its products; a product and back keep the page. */
@RunWith(RobolectricTestRunner.class)
public class AmbientesTest {

    @Test
    public void ambientesActivosEnSuOrdenYElProductoVuelveASuPagina() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img5);
        ViewPager pager = main.findViewById(R.id.melvavia_pager);
        // Two pages, one per active ambiente; "Cocina" must come first and "Baño principal"
        // second.
        assertEquals(2, pager.getAdapter().getCount());
        View cocina = pagina(pager, 0);
        assertEquals(Collections.singletonList("Cocina"), textos(cocina, R.id.item_melvavia_titulo));
        assertEquals(Collections.singletonList("Tarja Doble"), textos(cocina, R.id.card_txtProduct1));
        View bano = pagina(pager, 1);
        assertEquals(Collections.singletonList("Baño principal"), textos(bano, R.id.item_melvavia_titulo));
        assertEquals(Arrays.asList("Lavabo Ovalo", "Regadera Lluvia"), textos(bano, R.id.card_txtProduct1));

        // The product is opened from the second page, so returning must restore that page.
        tocar(bano, "Regadera Lluvia");
        assertEquals("Regadera Lluvia",
                ((TextView) main.findViewById(R.id.producto_nombre)).getText().toString());
        tocar(main, R.id.producto_atras);
        assertTrue(actual(main) instanceof MenuMelvavia);
        // The pager is looked up again after going back and must still stand on page 1, the page
        // the product was opened from.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.melvavia_pager)).getCurrentItem());
    }
}
