/*
 * Drives the app from its welcome screen through the products menu into the designer sub-category
 * and its info screen, using the shared Pantallas helpers to tap views and read the current
 * fragment. The single test checks the dial intent started from the info screen. It then walks
 * back one screen at a time, asserting that each back lands on the expected screen with its state
 * intact: the title, the visible card and the pager page.
 */
package productos.design;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brarorix.app.MainActivity;
import com.brarorix.app.Pantallas;
import com.brarorix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import productos.ListadoSubCategorias;
import productos.MenuProductos;

import static com.brarorix.app.Pantallas.actual;
import static com.brarorix.app.Pantallas.pagina;
import static com.brarorix.app.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "By Designer" card of category 2 opens DesignInfo. */
@RunWith(RobolectricTestRunner.class)
public class DesignTest {

    @Test
    public void laTarjetaByDesignerAbreDesignInfoQueMarcaYVuelve() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img2);
        // pagina picks page index 1, the second page of the products pager, and tapping it opens
        // that page's sub-category list.
        tocar(pagina((ViewPager) main.findViewById(R.id.menuproductos_pager), 1));
        assertEquals("Brarorix By Designer", ((TextView) main.findViewById(R.id.subcategoria_card_name)).getText().toString());
        tocar(main, R.id.subcategoria_card_relative);
        assertTrue(actual(main) instanceof DesignInfo);

        tocar(main, R.id.capacitacion_lytLlamar);
        // Robolectric records started activities instead of launching them, so the next one
        // recorded is the dial intent.
        Intent marcar = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, marcar.getAction());
        assertEquals("tel", marcar.getData().getScheme());

        tocar(main, R.id.info_atras);
        assertTrue(actual(main) instanceof ListadoSubCategorias);
        assertEquals("Designers", ((TextView) main.findViewById(R.id.subcategoria_titulo)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.subcategoria_card_relative).getVisibility());
        tocar(main, R.id.subcategoria_atras);
        assertTrue(actual(main) instanceof MenuProductos);
        // The menu comes back on page 1, the page the sub-category was opened from, not on the
        // first page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.menuproductos_pager)).getCurrentItem());
    }
}
