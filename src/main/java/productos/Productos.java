/*
 * Shows one product's detail screen: an asset image loaded with Picasso, the name and description,
 * an optional advisor-video button, an optional 3D-plan button and a share button. Its inputs live
 * in static fields that one of the three entrar factories sets just before returning a new
 * instance. Each factory also sets procedencia, which decides in onCreateView both where the
 * product comes from and where the back arrow leads. Because the state is static, a later entrar
 * call changes what every existing instance reads in its click handlers.
 */
package productos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorix.app.R;
import com.squareup.picasso.Picasso;

import melvavia.MenuMelvavia;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import modelos.Categoria;
import modelos.Producto;
import modelos.SubCategoria;

import proximidad.ListaProductos;

import utilerias.Compartir;
import utilerias.Dialogo;
import utilerias.Fuentes;

public class Productos extends Fragment {

    ImageView atras, compartir, imagen, vendedor, vid3d;
    TextView nombre, descripcion, txtvendedor, txt3d;
    /**
     * Static so the click listeners, which run after onCreateView, read the product that view was
     * built for.
     */
    static Producto producto;
    static ArrayList<Producto> arrProducto;
    static FragmentManager supportFragmentManager;
    static Context mContext;
    /**
     * id is a list index into arrProducto for the catalog and proximity routes, and a Realm
     * product id for the melvavia route. id_ambiente is only set by the melvavia factory and is
     * passed back to MenuMelvavia.
     */
    static int id = 0, id_ambiente = 0;
    static Categoria primerSubCategoria;
    static RealmList<SubCategoria> subCategorias;
    static boolean dentro;
    /**
     * An empty string means the product was reached by browsing categories; any other value
     * returns the back arrow to the search results for that text.
     */
    static String buscar;
    static SubCategoria subCategoria;
    static int idSub = 0;

    /**
     * Defaults to the catalog route, so a fragment created without any entrar call reads
     * arrProducto.
     */
    static String procedencia = "categorias";

    public Productos() {

    }

    /**
     * Catalog route: stores the browsing context that porCatalogo needs to rebuild the previous
     * list. id_ambiente keeps whatever an earlier melvavia call left.
     */
    public static Productos entrar(FragmentManager manager, Context context
            , ArrayList<Producto> arrProducto, int id
            , Categoria primerSubCategoria, RealmList<SubCategoria> subCategorias, boolean dentro, String buscar, int idSub, SubCategoria subCategoria) {
        Productos.supportFragmentManager = manager;
        Productos.mContext = context;
        Productos.arrProducto = arrProducto;
        Productos.id = id;
        Productos.idSub = idSub;
        Productos.primerSubCategoria = primerSubCategoria;
        Productos.subCategorias = subCategorias;
        Productos.dentro = dentro;
        Productos.buscar = buscar;
        Productos.subCategoria = subCategoria;
        procedencia = "categorias";
        return new Productos();
    }

    /**
     * Proximity route: only the manager, context, list and index are replaced. The catalog fields
     * keep their earlier values.
     */
    public static Productos entrar(FragmentManager manager, Context context
            , ArrayList<Producto> arrProducto, int id, boolean proximidad) {

        Productos.supportFragmentManager = manager;
        Productos.mContext = context;
        Productos.arrProducto = arrProducto;
        Productos.id = id;
        procedencia = "proximidad";

        return new Productos();
    }

    /**
     * Melvavia route: the product is looked up later by id in Realm, so no list is stored.
     */
    public static Productos entrar(FragmentManager manager, Activity activity, int id, int id_ambiente) {
        Productos.supportFragmentManager = manager;
        Productos.mContext = activity;
        Productos.id = id;
        Productos.id_ambiente = id_ambiente;
        procedencia = "melvavia";

        return new Productos();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.productos_productos, container, false);

        atras = (ImageView) view.findViewById(R.id.producto_atras);
        nombre = (TextView) view.findViewById(R.id.producto_nombre);
        compartir = (ImageView) view.findViewById(R.id.producto_compartir);
        imagen = (ImageView) view.findViewById(R.id.producto_imagen);
        descripcion = (TextView) view.findViewById(R.id.producto_descripcion);
        vendedor = (ImageView) view.findViewById(R.id.producto_Vendedor);
        txtvendedor = (TextView) view.findViewById(R.id.producto_txtVendedor);
        vid3d = (ImageView) view.findViewById(R.id.producto_3d);
        txt3d = (TextView) view.findViewById(R.id.producto_txt3d);


        // Each por* method wires the back arrow before producto is assigned. This works because
        // the listeners only read producto when they are clicked.
        switch (procedencia) {
            case "categorias":
                porCatalogo();
                producto = arrProducto.get(id);
                break;
            case "melvavia":
                porMelvavia();
                // findFirst returns the single product whose id field equals id, or null when
                // there is none.
                producto = Realm.getDefaultInstance().where(Producto.class).equalTo("id", id).findFirst();
                break;
            case "proximidad":
                porProximidad();
                producto = arrProducto.get(id);
                break;
        }

        // Images ship inside the APK assets, so url_imagen is a path relative to the assets root.
        final String imageFilePath = "file:///android_asset/" + producto.getUrl_imagen();
        // noimagen serves both as the placeholder while loading and as the fallback when the asset
        // cannot be read.
        Picasso.with(getContext()).load(imageFilePath).placeholder(R.drawable.noimagen).error(R.drawable.noimagen).into(imagen);
        imagen.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The full-size dialog reuses the same asset path as the inline image.
                Dialogo.imageDialog(imageFilePath,getActivity());
            }
        });

        nombre.setText(producto.getNombre());
        nombre.setTypeface(Fuentes.openSansSemiBold(mContext));

        descripcion.setText(producto.getDescripcion());
        descripcion.setTypeface(Fuentes.openSansLight(mContext));

        txtvendedor.setTypeface(Fuentes.openSansLight(mContext));
        txt3d.setTypeface(Fuentes.openSansLight(mContext));

        // The advisor button appears only for a non-blank value. A single space counts as blank
        // here, so "x.mp4" shows the button while " " hides it.
        if (!producto.getUrl_video_asesor().equals(" ") && !producto.getUrl_video_asesor().equals("")) {
            vendedor.setVisibility(View.VISIBLE);
            txtvendedor.setVisibility(View.VISIBLE);
            Log.e("VIDEO", "video aqui" + producto.getUrl_video_asesor() + "a");
            vendedor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reproducirVideo(producto.getUrl_video_asesor());
                }
            });
        } else {
            vendedor.setVisibility(View.GONE);
            txtvendedor.setVisibility(View.GONE);
        }

        // Unlike the video check, only an exact empty string hides the plan button, so " " still
        // shows it.
        if (producto.getUrl_plano().equals("")) {
            vid3d.setVisibility(View.GONE);
            txt3d.setVisibility(View.GONE);
        } else {
            vid3d.setVisibility(View.VISIBLE);
            txt3d.setVisibility(View.VISIBLE);
            vid3d.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("Plano", producto.getUrl_plano());
                    // The plan URL travels as the "url" extra, and ProductosSolido loads it as is
                    // in a WebView.
                    Intent i = new Intent(mContext, ProductosSolido.class);
                    i.putExtra("url", producto.getUrl_plano());
                    startActivity(i);
                }
            });
        }

        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the product's url field, not the asset image path.
                new Compartir().share(mContext, producto.getUrl());
            }
        });

        return view;
    }


    /**
     * Passes only the stored link; ProductosVideo prefixes it with its repository base before
     * playing.
     */
    public void reproducirVideo(String lnk) {
        Intent i = new Intent(mContext, ProductosVideo.class);
        i.putExtra("url", lnk);
        startActivity(i);
    }

    /**
     * Back returns to the proximity product list through the activity's own FragmentManager rather
     * than the stored one.
     */
    public void porProximidad() {
        Log.e("Producto", "por proximidad");
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, ListaProductos.entrar(mContext, getActivity())).commit();
            }
        });
    }

    /**
     * Back rebuilds the screen the product was reached from. Search results take priority.
     * Otherwise the choice depends on whether the product's subcategory has active child
     * subcategories: if it does, it reopens that subcategory's list; if not, it reopens the
     * product list.
     */
    public void porCatalogo() {
        Log.e("Producto", "" + buscar);
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buscar.equals("")) {
                    Realm realm = Realm.getDefaultInstance();

                    // This local variable shadows the static field of the same name, which is why
                    // the calls below qualify the static one as Productos.subCategoria.
                    SubCategoria subCategoria = realm.where(SubCategoria.class).equalTo
                            ("id", producto.getSubcategoria().getId()).findFirst();

                    Log.d("padre de actual"," "+ producto.getSubcategoria().getId()+" "+subCategoria.getNombre());
                    Log.d("producto",producto.getId()+" "+producto.getNombre());
                    // A subcategory without a parent link lands in the catch, which falls back
                    // to the plain product list.
                    try {
                        // Re-reads the parent of the product's subcategory from Realm. The result
                        // is null if no SubCategoria carries that id.
                        SubCategoria padreDelPadre = realm.where(SubCategoria.class)
                                .equalTo("id", subCategoria.getCategoria_padre().getId()).findFirst();


                        // Active products that share the current product's subcategory, handed on
                        // to the subcategory list.
                        ArrayList<Producto> itemProducto = new ArrayList<>(realm.where(Producto.class)
                                .equalTo("subcategoria.id", producto.getSubcategoria().getId())
                                .equalTo("activo", true).findAll());

                        // Active subcategories whose parent is the product's subcategory. Only
                        // whether this list is empty decides which screen the back arrow builds.
                        ArrayList<SubCategoria> hijas = new ArrayList<>(realm.where(SubCategoria.class)
                                .equalTo("categoria_padre.id", producto.getSubcategoria().getId())
                                .equalTo("activa", true).findAll());

                        Log.d("padre del padre",""+subCategoria.getCategoria_padre().getId());
                        // Whether this is level 2 or deeper, the same rule applies: active
                        // children open ListadoSubCategorias with the subcategory's children and
                        // its products; none opens ListadoProductos with the stored context.
                        if (padreDelPadre == null || primerSubCategoria.getId() == padreDelPadre.getId()) {
                            //Ahora que estoy en nivel 2, voy a invocar un nuevo listado de subcategorias
                            if (hijas.size() != 0) {
                                Log.d("UNO "  ,""+itemProducto.size());
                                supportFragmentManager.beginTransaction()
                                        .replace(R.id.container, ListadoSubCategorias.entrar(supportFragmentManager
                                                , mContext
                                                , subCategoria.getSubcategorias()
                                                , idSub, true, primerSubCategoria, subCategoria, itemProducto)).commit();
                            }
                            //En este caso si voy a mostrar los productos
                            else {
                                Log.d("NIVEL","2");
                                supportFragmentManager.beginTransaction()
                                        .replace(R.id.container, ListadoProductos.entrar(supportFragmentManager, mContext
                                                , subCategorias, idSub, primerSubCategoria, true, buscar, Productos.subCategoria)).commit();
                            }
                        } else {
                            Log.d("NIVEL","3 o más");
                            if (hijas.size() != 0) {
                                Log.d("DOS "  ,""+itemProducto.size());
                                supportFragmentManager.beginTransaction()
                                        .replace(R.id.container, ListadoSubCategorias.entrar(supportFragmentManager
                                                , mContext
                                                , subCategoria.getSubcategorias()
                                                , idSub, true, primerSubCategoria, subCategoria, itemProducto)).commit();
                            } else {
                                supportFragmentManager.beginTransaction()
                                        .replace(R.id.container, ListadoProductos.entrar(supportFragmentManager, mContext
                                                , subCategorias, idSub, primerSubCategoria, true, buscar, Productos.subCategoria)).commit();
                            }
                        }
                    } catch (NullPointerException error) {
                        Log.e("Error", error.toString());
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.container, ListadoProductos.entrar(supportFragmentManager, mContext
                                        , subCategorias, idSub, primerSubCategoria, true, buscar, Productos.subCategoria)).commit();
                    }
                } else {
                    // Search route: the product list is rebuilt from the search text alone.
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.container, ListadoProductos.entrar(supportFragmentManager, mContext
                                    , buscar)).commit();
                }
            }
        });
    }

    /**
     * Back returns to the MenuMelvavia screen for the stored environment id.
     */
    public void porMelvavia() {
        Log.e("Producto", "por melvavia");
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, MenuMelvavia.entrar(mContext, id_ambiente)).commit();
            }
        });
    }

    /**
     * Reads producto_<id>.png from the app's private files directory; for id 7 that is
     * producto_7.png. It returns null on an IOException, and also null when the bytes do not
     * decode as an image.
     */
    public Bitmap recuperarImagen(int id) {

        Bitmap bitmap;

        try {
            FileInputStream entrada = new FileInputStream(mContext.getFilesDir().getPath() + "/producto_" + id + ".png");
            bitmap = BitmapFactory.decodeStream(entrada);
            entrada.close();
        } catch (IOException e) {
            Log.d("producto", "" + e.toString());
            bitmap = null;

        }

        return bitmap;
    }
}
