/*
 * Walks the products pager to page index 3 and checks the furniture menu. It covers the card names
 * in order, the logo drawn on the first card, each category's article pager with its info toggle,
 * and the "Acerca de" screen. Every back button is asserted to return to the screen it came from.
 * The walk ends on the products menu with its pager still on page 3.
 */
package productos.menu_mobiliario;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorix.app.MainActivity;
import com.brarorix.app.Pantallas;
import com.brarorix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import productos.MenuProductos;

import static com.brarorix.app.Pantallas.actual;
import static com.brarorix.app.Pantallas.pagina;
import static com.brarorix.app.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Catalogue page 4 opens the furniture menu, its categories and its "Acerca de" screen. */
@RunWith(RobolectricTestRunner.class)
public class MobiliarioTest {

    @Test
    public void menuDeMobiliarioSusCategoriasYAcercaDe() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img2);
        tocar(pagina((ViewPager) main.findViewById(R.id.menuproductos_pager), 3));
        assertTrue(actual(main) instanceof MobiliarioMenu);
        // The about card is listed first, ahead of the two categories; textos collects the
        // card_name texts of the current fragment's view in order.
        assertEquals(Arrays.asList("Acerca de Brarorix Mobiliario", "Sillas", "Muebles de lavabo"),
                Pantallas.textos(actual(main).getView(), R.id.card_name));
        ImageView acercaDe = main.findViewById(R.id.card_photo);
        // findViewById returns the first card_photo in the tree, the about card's, and
        // getCreatedFromResId tells which drawable resource its image was loaded from.
        assertEquals(R.drawable.logo_mobiliario_circulo, shadowOf(acercaDe.getDrawable()).getCreatedFromResId());

        tocar(main, "Sillas");
        assertEquals("Sillas", ((TextView) main.findViewById(R.id.mobiliario_titulo)).getText().toString());
        ViewPager articulos = main.findViewById(R.id.mobiliario_pager);
        // Sillas has two articles, so its pager adapter counts two pages.
        assertEquals(2, articulos.getAdapter().getCount());
        TextView descripcion = main.findViewById(R.id.item_mobiliario_txt);
        // The info button hides the article pager and shows the description, and the red info
        // button swaps them back, so both visibilities are checked after each tap.
        tocar(main, R.id.mobiliario_info);
        assertEquals(View.GONE, articulos.getVisibility());
        assertTrue(descripcion.isShown());
        assertEquals("Sillas de madera para baño.", descripcion.getText().toString());
        tocar(main, R.id.mobiliario_info_rojo);
        assertTrue(articulos.isShown());
        assertEquals(View.GONE, descripcion.getVisibility());

        tocar(main, R.id.mobiliario_atras);
        tocar(main, "Muebles de lavabo");
        // The pager is looked up again because the category screen was left and reopened; this
        // category has one article, against two for Sillas.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.mobiliario_pager)).getAdapter().getCount());
        tocar(main, R.id.mobiliario_atras);
        tocar(main, "Acerca de Brarorix Mobiliario");
        assertTrue(actual(main) instanceof MobiliarioInfo);
        tocar(main, R.id.info_atras);
        assertTrue(actual(main) instanceof MobiliarioMenu);
        tocar(main, R.id.menuMobiliario_atras);
        assertTrue(actual(main) instanceof MenuProductos);
        // Back from the furniture menu restores the products pager to page 3, the page it was
        // opened from.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.menuproductos_pager)).getCurrentItem());
    }
}
