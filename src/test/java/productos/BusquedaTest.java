/*
 * Tests the search screen ListadoProductos as reached from two magnifier buttons, one on
 * MenuProductos and one on a subcategory screen. escribir types into the search field, waits
 * through Pantallas.esperar and returns the product names shown in the current fragment's view.
 * The tests check the matches, the empty-state views, that the query and its results survive
 * opening a product and coming back, and that the back arrow returns to MenuProductos.
 */
package productos;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarorix.app.MainActivity;
import com.brarorix.app.Pantallas;
import com.brarorix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.brarorix.app.Pantallas.actual;
import static com.brarorix.app.Pantallas.pagina;
import static com.brarorix.app.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The magnifiers open the search; typing lists the matching active products. */
@RunWith(RobolectricTestRunner.class)
public class BusquedaTest {

    @Test
    public void laLupaDelMenuBuscaYAtrasVuelveAlMenu() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img2);
        tocar(main, R.id.menuProductos_imgBuscador);
        assertTrue(actual(main) instanceof ListadoProductos);
        assertEquals("Buscar", ((TextView) main.findViewById(R.id.listadoproductos_titulo)).getText().toString());

        // A lowercase query finds names that start with "Lavabo", so case is ignored.
        assertEquals(Arrays.asList("Lavabo Ovalo", "Lavabo Cuadrado", "Lavabo Escultura"), escribir(main, "lavabo"));
        tocar(main, "Lavabo Escultura");
        tocar(main, R.id.producto_atras);
        // After the product's back arrow the query and its three results are shown again.
        assertEquals("lavabo", ((EditText) main.findViewById(R.id.listadoproductos_buscador)).getText().toString());
        assertEquals(3, Pantallas.textos(actual(main).getView(), R.id.card_txtProduct1).size());

        assertTrue(escribir(main, "xyz").isEmpty());
        // With no match the empty message shows and the grid is GONE, not just empty.
        assertEquals(View.VISIBLE, main.findViewById(R.id.listadoproductos_sinProductos).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.listadoproductos_grid).getVisibility());
        tocar(main, R.id.listadoproductos_atras);
        assertTrue(actual(main) instanceof MenuProductos);
    }

    /** Name or description, ignoring case, and only active products (3 and 7 are not). */
    @Test
    public void laLupaDeLasSubcategoriasBuscaEnNombreODescripcionDeLosActivos() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img2);
        // Page 2 of the categories pager opens a subcategory screen that has its own magnifier.
        tocar(Pantallas.pagina((ViewPager) main.findViewById(R.id.menuproductos_pager), 2));
        tocar(main, R.id.subcategoria_imgBuscador);
        // None of these names contains "acero", so they are matched through their descriptions.
        assertEquals(Arrays.asList("Regadera Lluvia", "Tarja Doble", "Tarja Sencilla"), escribir(main, "ACERO"));
        assertTrue(escribir(main, "descontinuado").isEmpty());
        // Even the prefix "Antigu" yields nothing, and the empty message stays visible.
        assertTrue(escribir(main, "Antigu").isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.listadoproductos_sinProductos).getVisibility());
        tocar(main, R.id.listadoproductos_atras);
        assertTrue(actual(main) instanceof MenuProductos);
    }

    private static List<String> escribir(MainActivity main, String texto) {
        ((EditText) main.findViewById(R.id.listadoproductos_buscador)).setText(texto);
        // Lets the filtering triggered by the text change finish before the cards are read.
        Pantallas.esperar();
        return Pantallas.textos(actual(main).getView(), R.id.card_txtProduct1);
    }
}
