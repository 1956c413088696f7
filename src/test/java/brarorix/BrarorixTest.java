/*
 * Robolectric test that walks one session through the section's menu pager. It checks the one-time
 * toasts, the works grid and its picture dialog, the foundation page and each back arrow, and ends
 * on the welcome screen.
 */
package brarorix;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorix.app.MainActivity;
import com.brarorix.app.Pantallas;
import com.brarorix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import bienvenido.Bienvenido;
import brarorix.funcacion.Fundacion;
import brarorix.obras.ObrasListado;

import static com.brarorix.app.Pantallas.actual;
import static com.brarorix.app.Pantallas.pagina;
import static com.brarorix.app.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MenuBrarorix, the works grid with its zoomable pictures, the foundation and their backs. */
@RunWith(RobolectricTestRunner.class)
public class BrarorixTest {

    @Test
    public void obrasYFundacionConSusFlechasYAvisosDeUnaVez() {
        MainActivity main = Pantallas.iniciar();
        // Tapping the first bottom-menu image opens the section and shows the first toast.
        tocar(main, R.id.img1);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.toast_lateral), aviso());

        // pagina moves the pager to page 0 and returns that page's view. Tapping it opens the
        // works list, which adds the scroll toast.
        tocar(pagina((ViewPager) main.findViewById(R.id.menuhelvex_pager), 0));
        assertTrue(actual(main) instanceof ObrasListado);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.toast_scroll), aviso());
        // only the active works, by orden
        assertEquals(Arrays.asList("Museo del Agua", "Hotel Centro"),
                Pantallas.textos(actual(main).getView(), R.id.card_txtProduct1));

        ViewGroup grid = main.findViewById(R.id.obraslistado_grid);
        // Child 1 is the second card, and its image opens the zoom dialog.
        tocar(grid.getChildAt(1).findViewById(R.id.card_imgProduct1));
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        // PhotoView's attacher zooms through the image matrix
        assertEquals(ImageView.ScaleType.MATRIX, ((ImageView) dialogo.findViewById(R.id.dialog_img)).getScaleType());
        tocar(dialogo.findViewById(R.id.dialog_close));
        assertFalse(dialogo.isShowing());

        tocar(main, R.id.obraslistado_atras);
        assertTrue(actual(main) instanceof MenuBrarorix);
        tocar(pagina((ViewPager) main.findViewById(R.id.menuhelvex_pager), 1));
        assertTrue(actual(main) instanceof Fundacion);
        tocar(main, R.id.fundacion_atras);
        assertTrue(actual(main) instanceof MenuBrarorix);
        // After the foundation's back arrow, the pager still shows page 1, the page that was left.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.menuhelvex_pager)).getCurrentItem());
        // This is a second visit to the works list and a return to the welcome screen. The count
        // stays at 2, so neither toast is shown a second time.
        tocar(pagina((ViewPager) main.findViewById(R.id.menuhelvex_pager), 0));
        tocar(main, R.id.obraslistado_atras);
        tocar(main, R.id.brarorix_atras);
        assertTrue(actual(main) instanceof Bienvenido);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * Reads the toast's text as the first child of its view. This depends on that view being a
     * group whose first child is the TextView.
     */
    private static String aviso() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }
}
