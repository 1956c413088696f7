/*
 * Walks the product catalogue on the bundled data, from the MenuProductos category pager through
 * the subcategory and product-list screens to Productos, and back up with each screen's arrow.
 * Besides navigation it checks the logo on each page, the zoom dialog, the share chooser, the
 * launched video and 3D-plan activities, and button visibility driven by each product's urls. It
 * also checks a category added to Realm at run time and a restart after the process is killed.
 * vista and texto read the current fragment's view and a TextView through Pantallas.actual.
 */
package productos;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brarorix.app.MainActivity;
import com.brarorix.app.Pantallas;
import com.brarorix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;

import bienvenido.Bienvenido;
import io.realm.Realm;
import modelos.Categoria;
import modelos.CategoriaPrincipal;

import static com.brarorix.app.Pantallas.actual;
import static com.brarorix.app.Pantallas.pagina;
import static com.brarorix.app.Pantallas.textos;
import static com.brarorix.app.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalogue from MenuProductos down to a product, and the back arrows up again. */
@RunWith(RobolectricTestRunner.class)
public class CatalogoTest {

    @Test
    public void deLaPaginaDeLaCategoriaAlProducto() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img2);
        ViewPager pager = main.findViewById(R.id.menuproductos_pager);
        // The expected logo for each page, in pager order.
        int[] logos = {R.drawable.logo_garantia, R.drawable.logo_designers, R.drawable.logo_proyecta, R.drawable.logo_mobiliario};
        assertEquals(4, pager.getAdapter().getCount());
        // Pages are fetched from index 3 down to 0, and each must still show the logo of its own
        // index.
        for (int i = 3; i >= 0; i--) {
            ImageView logo = pagina(pager, i).findViewById(R.id.item_categoria_img);
            assertEquals(logos[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
        tocar(pagina(pager, 0));
        assertEquals(Arrays.asList("Lavabos", "Regaderas"), textos(vista(main), R.id.card_name));
        // At this level the subcategory card area is GONE; Designers shows it later in
        // lasFlechasSubenUnNivelHastaLaPaginaDeLaCategoria.
        assertEquals(View.GONE, main.findViewById(R.id.subcategoria_card_relative).getVisibility());

        tocar(main, "Lavabos");
        assertEquals(Arrays.asList("Lavabo Ovalo", "Lavabo Cuadrado"), textos(vista(main), R.id.card_txtProduct1));
        tocar(main, "Lavabo Ovalo");
        assertTrue(actual(main) instanceof Productos);
        assertEquals("Lavabo de cerámica blanca para sobreponer.", texto(main, R.id.producto_descripcion));
        tocar(main, R.id.producto_imagen);
        // Tapping the image opens a dialog, which is cancelled so later taps reach the product
        // screen.
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        zoom.cancel();

        tocar(main, R.id.producto_compartir);
        // Sharing starts a chooser that wraps an ACTION_SEND whose text is the product's url, here
        // for id 1.
        Intent selector = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("https://brarorix.example/productos/1", envio.getStringExtra(Intent.EXTRA_TEXT));

        tocar(main, R.id.producto_Vendedor);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductosVideo.class.getName(), video.getComponent().getClassName());
        // ProductosVideo is built from the captured intent, and its VideoView must have been given
        // the advisor video for this product.
        VideoView reproductor = (VideoView) Robolectric.buildActivity(ProductosVideo.class, video).setup().get().findViewById(R.id.myVideo);
        assertTrue(shadowOf(reproductor).getVideoURIString().endsWith("/asesor/lavabo_ovalo.mp4"));

        tocar(main, R.id.producto_3d);
        Intent plano = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductosSolido.class.getName(), plano.getComponent().getClassName());
        // ProductosSolido is built the same way, and its WebView must have loaded the product's
        // plan url.
        WebView web = (WebView) Robolectric.buildActivity(ProductosSolido.class, plano).setup().get().findViewById(R.id.productos_webView);
        assertEquals("https://brarorix.example/planos/lavabo_ovalo", shadowOf(web).getLastLoadedUrl());
    }

    /** The process is killed while a product is shown: the app comes back on the welcome screen. */
    @Test
    public void trasMatarElProcesoEnUnProductoSeVeLaBienvenida() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img2);
        tocar(pagina((ViewPager) main.findViewById(R.id.menuproductos_pager), 0));
        tocar(main, "Lavabos");
        tocar(main, "Lavabo Ovalo");
        assertTrue(actual(main) instanceof Productos);
        Bundle estado = new Bundle();
        // Saves the state as Android would before killing the process.
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(main, estado);
        // what entrar stored is lost with the process
        Productos.arrProducto = null;
        Productos.mContext = null;

        // Recreated from the saved bundle with the product statics gone, the app must land on
        // Bienvenido, not on the product.
        MainActivity restaurada = Robolectric.buildActivity(MainActivity.class).setup(estado).get();
        Pantallas.esperar();
        assertTrue(actual(restaurada) instanceof Bienvenido);
    }

    /** A fifth category gets a page without a logo, and its back arrow returns to that page. */
    @Test
    public void unaQuintaCategoriaTienePaginaYSuFlechaVuelveAElla() throws Exception {
        MainActivity main = Pantallas.iniciar();
        Realm realm = Realm.getDefaultInstance();
        // Category 5, with one subcategory and no products, is added and appended to
        // CategoriaPrincipal's list inside one transaction, before img2 builds the menu.
        realm.beginTransaction();
        realm.createOrUpdateAllFromJson(Categoria.class, new ByteArrayInputStream(("[{\"id\": 5, \"nombre\": \"Exteriores\","
                + " \"activa\": true, \"subcategorias\": [{\"id\": 130, \"nombre\": \"Jardín\", \"url_imagen\": \"imagenes/azul.png\","
                + " \"categoria_padre\": {\"id\": 5}, \"activa\": true, \"productos\": [], \"subcategorias\": []}]}]").getBytes("UTF-8")));
        realm.where(CategoriaPrincipal.class).findFirst().getData().add(realm.where(Categoria.class).equalTo("id", 5).findFirst());
        realm.commitTransaction();

        tocar(main, R.id.img2);
        ViewPager pager = main.findViewById(R.id.menuproductos_pager);
        assertEquals(5, pager.getAdapter().getCount());
        View quinta = pagina(pager, 4);
        ImageView logo = quinta.findViewById(R.id.item_categoria_img);
        // The fifth page has no logo of its own, so it shows the noimagen drawable.
        assertEquals(R.drawable.noimagen, shadowOf(logo.getDrawable()).getCreatedFromResId());
        tocar(quinta);
        assertEquals("Exteriores", texto(main, R.id.subcategoria_titulo));
        tocar(main, R.id.subcategoria_atras);
        // Looked up again after going back; the pager must stand on page 4, and page 2 still shows
        // its own logo.
        pager = main.findViewById(R.id.menuproductos_pager);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(R.drawable.logo_proyecta,
                shadowOf(((ImageView) pagina(pager, 2).findViewById(R.id.item_categoria_img)).getDrawable()).getCreatedFromResId());
    }

    /** The advisor video shows unless its url is "" or " "; the 3D plan unless its url is "". */
    @Test
    public void videoYPlanoSegunSusUrlsDesdeLasRejillasDeUnNivel() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img2);
        tocar(pagina((ViewPager) main.findViewById(R.id.menuproductos_pager), 0));
        tocar(main, "Regaderas");
        tocar(main, "Regadera Lluvia");
        // Reached from a subcategory whose grid lists products directly; for this product the
        // advisor button is hidden and the 3D button shown.
        assertEquals("Regadera Lluvia", texto(main, R.id.producto_nombre));
        assertEquals(View.GONE, main.findViewById(R.id.producto_Vendedor).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.producto_3d).getVisibility());

        tocar(main, R.id.producto_atras);
        assertEquals("Regaderas", texto(main, R.id.subcategoria_titulo));
        // The other product in the same grid has the opposite visibilities.
        tocar(main, "Regadera Cascada");
        assertEquals(View.VISIBLE, main.findViewById(R.id.producto_Vendedor).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.producto_3d).getVisibility());
    }

    /** A video that fails to load takes its "Cargando..." dialog away. */
    @Test
    public void elVideoQueNoCargaQuitaElCargando() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img2);
        tocar(pagina((ViewPager) main.findViewById(R.id.menuproductos_pager), 0));
        tocar(main, "Lavabos");
        tocar(main, "Lavabo Ovalo");
        tocar(main, R.id.producto_Vendedor);
        Intent video = shadowOf(main).getNextStartedActivity();
        VideoView reproductor = (VideoView) Robolectric.buildActivity(ProductosVideo.class, video).setup().get().findViewById(R.id.myVideo);
        // The latest dialog at this point is the loading dialog that ProductosVideo shows during
        // setup.
        Dialog cargando = ShadowDialog.getLatestDialog();
        assertTrue(cargando.isShowing());
        // Calls the listener registered on the VideoView directly with an unknown media error,
        // which must dismiss the loading dialog.
        shadowOf(reproductor).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(cargando.isShowing());
    }

    /** Each back arrow climbs one level, from every depth of the bundled data, to the category's page. */
    @Test
    public void lasFlechasSubenUnNivelHastaLaPaginaDeLaCategoria() {
        MainActivity main = Pantallas.iniciar();
        tocar(main, R.id.img2);
        tocar(pagina((ViewPager) main.findViewById(R.id.menuproductos_pager), 0));
        tocar(main, "Regaderas");
        tocar(main, "Regaderas de techo");
        assertEquals(Collections.singletonList("Techo redondas"), textos(vista(main), R.id.card_name));
        tocar(main, "Techo redondas");
        assertEquals(Collections.singletonList("Regadera Techo Redonda"), textos(vista(main), R.id.card_txtProduct1));
        tocar(main, "Regadera Techo Redonda");
        assertEquals(View.GONE, main.findViewById(R.id.producto_Vendedor).getVisibility());

        tocar(main, R.id.producto_atras);
        // Back from the product returns to the list titled with the deepest subcategory.
        assertEquals("Techo redondas", texto(main, R.id.listadoproductos_titulo));
        tocar(main, R.id.listadoproductos_atras);
        assertEquals("Regaderas de techo", texto(main, R.id.subcategoria_titulo));
        // The "Regaderas de techo" level shows child cards and no products of its own.
        assertTrue(textos(vista(main), R.id.card_txtProduct1).isEmpty());
        tocar(main, R.id.subcategoria_atras);
        assertEquals("Regaderas", texto(main, R.id.subcategoria_titulo));
        assertEquals(Arrays.asList("Regaderas de techo", "Regaderas de mano"), textos(vista(main), R.id.card_name));
        // Each of the two product names appears twice in the expected list.
        assertEquals(Arrays.asList("Regadera Lluvia", "Regadera Cascada", "Regadera Lluvia", "Regadera Cascada"),
                textos(vista(main), R.id.card_txtProduct1));
        tocar(main, R.id.subcategoria_atras);
        assertEquals("Baños", texto(main, R.id.subcategoria_titulo));
        tocar(main, R.id.subcategoria_atras);
        // Back from the top subcategory returns to the pager on page 0.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.menuproductos_pager)).getCurrentItem());

        tocar(pagina((ViewPager) main.findViewById(R.id.menuproductos_pager), 1));
        tocar(main, "Colección Arte");
        tocar(main, "Lavabo Escultura");
        tocar(main, R.id.producto_atras);
        tocar(main, R.id.listadoproductos_atras);
        assertEquals("Designers", texto(main, R.id.subcategoria_titulo));
        // Unlike Baños, Designers shows the subcategory card area.
        assertEquals(View.VISIBLE, main.findViewById(R.id.subcategoria_card_relative).getVisibility());
        tocar(main, R.id.subcategoria_atras);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.menuproductos_pager)).getCurrentItem());

        tocar(pagina((ViewPager) main.findViewById(R.id.menuproductos_pager), 2));
        tocar(main, "Tarjas de piedra");
        // An empty subcategory shows the empty message and a grid with no children.
        assertEquals(View.VISIBLE, main.findViewById(R.id.listadoproductos_sinProductos).getVisibility());
        assertEquals(0, ((android.widget.GridView) main.findViewById(R.id.listadoproductos_grid)).getChildCount());
        tocar(main, R.id.listadoproductos_atras);
        assertEquals("Proyecta", texto(main, R.id.subcategoria_titulo));
        tocar(main, R.id.subcategoria_atras);
        // Each category's back arrow returns the pager to that category's own page.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.menuproductos_pager)).getCurrentItem());
    }

    private static View vista(MainActivity main) {
        return actual(main).getView();
    }

    private static String texto(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
