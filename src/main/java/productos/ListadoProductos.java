/*
 * Fragment that shows a grid of active products, either those linked to one subcategory from the
 * catalogue or those whose name or description contains a search string. A caller first invokes an
 * entrar overload, which copies its arguments into static fields and returns a new instance.
 * onCreateView then reads those fields and picks the catalogue path when buscar is empty and the
 * search path otherwise. Every edit in the search box reruns the search. The back button returns
 * to MenuProductos after a search, or to a ListadoSubCategorias screen whose level back() works
 * out by following parent links.
 */
package productos;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorix.app.R;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import modelos.Categoria;
import modelos.Producto;
import modelos.SubCategoria;

import utilerias.Fuentes;

public class ListadoProductos extends Fragment {

    ImageView atras;
    EditText busqueda;
    TextView titulo, sinProductos;
    static int id; // posicion de la categoria o subcategoria
    static boolean dentro;
    /**
     * Context given to entrar, used for the title font and for the ListadoSubCategorias calls
     * rather than the fragment's own activity.
     */
    static Context mContext;

    /**
     * Sibling subcategories: porCatalogo indexes them with id, and back() looks up the parent of
     * element 0.
     */
    static RealmList<SubCategoria> subCategorias;
    static FragmentManager supportFragmentManager;
    /**
     * Top-level category the user started from; back() compares its id with parent ids to choose
     * the navigation level.
     */
    static Categoria primerSubCategoria;
    /**
     * Empty string selects catalogue mode in onCreateView; being static, the value carries into
     * later instances until an entrar call or a keystroke overwrites it.
     */
    static String buscar = "";
    /**
     * Currently shown subcategory; back() replaces it with its parent before navigating, and
     * txtTitulo falls back to "Productos" when it is null.
     */
    static SubCategoria subCategoria;

    ListadoProductosAdapter adapter;
    GridView grid;

    Realm realm;

    /**
     * Latest query result, copied out of the RealmResults into an ArrayList before it is handed to
     * the adapter.
     */
    ArrayList<Producto> producto;

    /**
     * Catalogue entry point: every argument goes into a static field that onCreateView reads, so
     * this has to run before the returned fragment is shown. A non-empty busqueda still selects
     * search mode.
     */
    public static ListadoProductos entrar(FragmentManager fragmentManager, Context context, RealmList<SubCategoria> subcategoria, int id, Categoria primerSubCategoria, boolean dentro, String busqueda, SubCategoria subCategoria) {
        supportFragmentManager = fragmentManager;
        mContext = context;
        subCategorias = subcategoria;
        ListadoProductos.id = id;
        ListadoProductos.primerSubCategoria = primerSubCategoria;
        ListadoProductos.dentro = dentro;
        buscar = busqueda;
        ListadoProductos.subCategoria = subCategoria;
        return new ListadoProductos();
    }

    /**
     * Search entry point: only the manager, context and search text are replaced, so id,
     * subCategorias, primerSubCategoria and subCategoria keep whatever an earlier call stored, and
     * the search adapter receives those values.
     */
    public static ListadoProductos entrar(FragmentManager fragmentManager, Context context, String busqueda) {
        supportFragmentManager = fragmentManager;
        mContext = context;
        buscar = busqueda;
        return new ListadoProductos();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.productos_listado_productos, container, false);

        atras = rootView.findViewById(R.id.listadoproductos_atras);

        busqueda = rootView.findViewById(R.id.listadoproductos_buscador);
        titulo = rootView.findViewById(R.id.listadoproductos_titulo);
        titulo.setTypeface(Fuentes.openSansSemiBold(mContext));
        // Opened here and reused by the queries in porBusqueda, porCatalogo and back().
        realm = Realm.getDefaultInstance();
        sinProductos = rootView.findViewById(R.id.listadoproductos_sinProductos);
        grid = rootView.findViewById(R.id.listadoproductos_grid);

        if (buscar.equals("")) { // se entra desde el catalogo
            titulo.setText(txtTitulo());
            porCatalogo();
        } else { // se entra desde la busqueda
            titulo.setText("Buscar");
            busqueda.setText(buscar);
            porBusqueda();
            // Only search mode wires this direct return to MenuProductos.entrar(0); in catalogue
            // mode porCatalogo installs back() instead.
            atras.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Atras", "onclick");
                    supportFragmentManager.beginTransaction().replace(R.id.container, MenuProductos.entrar(0)).commit();
                }
            });
        }
        // Every edit reruns porBusqueda with the box's current text, so typing on a catalogue
        // screen switches the grid to search results. When the last character is deleted,
        // onTextChanged shows the grid and searches with an empty string, then afterTextChanged
        // hides it again, so the later callback decides what is visible.
        busqueda.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (busqueda.getText().length() == 0) {
                    sinProductos.setVisibility(View.VISIBLE);
                    grid.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                grid.setVisibility(View.VISIBLE);
                buscar =busqueda.getText().toString();

                porBusqueda();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (busqueda.getText().length() == 0) {
                    sinProductos.setVisibility(View.VISIBLE);
                    grid.setVisibility(View.GONE);
                }
            }
        });
        return rootView;


    }

    /**
     * Fills the grid with active products whose nombre or descripcion contains buscar, ignoring
     * case; when nothing matches, the grid is hidden and sinProductos is shown instead.
     */
    public void porBusqueda() {




        // Realm applies the conditions left to right with no grouping, so the result is (activo
        // AND nombre matches) OR (activo AND descripcion matches).
        producto = new ArrayList<>(realm.where(Producto.class).equalTo("activo", true)
                .contains("nombre",buscar, Case.INSENSITIVE)
                .or()
                .equalTo("activo", true)
                .contains("descripcion",buscar, Case.INSENSITIVE).findAll());
        Log.e("BUSQUEDA", "" + producto.size());
        if (producto.size() == 0) {
            sinProductos.setVisibility(View.VISIBLE);
            grid.setVisibility(View.GONE);

        } else {

            Log.e("BUSQUEDA",  buscar);
            grid.setVisibility(View.VISIBLE);
            // A single-space search clears the box and hides the grid; once the watcher is
            // attached, that setText fires it and porBusqueda runs again with an empty string.
            if(buscar.equals(" ")){
                busqueda.setText("");
                grid.setVisibility(View.GONE);
            }

                // The adapter is rebuilt on every call, including after the single-space branch
                // has hidden the grid, and it receives the static id, subcategory list and
                // selection together with the search flag set to true.
                adapter = new ListadoProductosAdapter(supportFragmentManager, getActivity(), producto, primerSubCategoria, subCategorias, true, buscar, id, subCategoria);
                sinProductos.setVisibility(View.INVISIBLE);
                grid.setAdapter(adapter);
                adapter.notifyDataSetChanged();

        }
    }


    /**
     * Installs the back handler first, then lists the active products linked to
     * subCategorias.get(id); for example, id 2 shows the products of the third entry. With no
     * products no adapter is set and the visibility of sinProductos is left unchanged.
     */
    public void porCatalogo() {
        back();

        producto = new ArrayList<>(realm.where(Producto.class).equalTo("subcategoria.id", subCategorias.get(id).getId()).equalTo("activo", true).findAll());

        Log.e("LISTADO ACTUAL", "" + subCategorias.get(id).getId());
        if (producto.size() != 0) {
            sinProductos.setVisibility(View.INVISIBLE);
            grid.setAdapter(new ListadoProductosAdapter(supportFragmentManager, getActivity(), producto, primerSubCategoria, subCategorias, true, buscar, id, subCategoria));
        }
    }

    /**
     * Installs the back-button handler, which picks the ListadoSubCategorias screen to return to
     * by comparing primerSubCategoria's id with the ids of parent nodes.
     */
    public void back() {
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("PRIEMER SUBCATEGORIA", primerSubCategoria.getId() + " " + subCategoria.getCategoria_padre().getId());
                // When the current subcategory's parent is the top category, navigation goes
                // straight to the top category's subcategory list with a null selection.
                if (primerSubCategoria.getId() == subCategoria.getCategoria_padre().getId()) {
                    supportFragmentManager.beginTransaction().replace(R.id.container, ListadoSubCategorias.entrar(supportFragmentManager, mContext, primerSubCategoria.getSubcategorias(), id, true, primerSubCategoria, null)).commit();


                } else {
                    //Obtenemos la subcategoria padre
                    subCategoria = realm.where(SubCategoria.class)
                            .equalTo("id",subCategoria.getCategoria_padre().getId())
                            .findFirst();

                    // The parent of the first sibling, which is the node whose children are on
                    // screen; each findFirst here gives null when no row has that id. At this
                    // point subCategoria already refers to the parent, and that parent is what the
                    // calls below pass on.
                    SubCategoria subCategoriaPrincipal = realm.where(SubCategoria.class)
                            .equalTo("id",subCategorias.get(0).getCategoria_padre().getId())
                            .findFirst();

                    // Active products linked directly to the parent; when there are any,
                    // navigation uses the ListadoSubCategorias overload that takes a product list.
                    ArrayList<Producto> productos = new ArrayList<>(realm.where(Producto.class).equalTo("subcategoria.id", subCategoria.getId()).equalTo("activo", true).findAll());

                    Log.d("padre de actual es", subCategorias.get(0).getCategoria_padre().getId() + "");

                    try{
                        // This log reads the grandparent first, so a null subCategoriaPrincipal or
                        // a missing categoria_padre jumps to the catch block before any navigation
                        // runs.
                        Log.d("Principal",subCategoriaPrincipal.getCategoria_padre().getId()+"");
                        // Level 2: the listed node is the top category itself, so the top
                        // category's subcategory list is shown again.
                        if (primerSubCategoria.getId() == subCategoriaPrincipal.getId()) { // nivel 2

                            Log.d("NIVEL","2");
                            if (productos.size() != 0) {
                                supportFragmentManager.beginTransaction().replace(R.id.container, ListadoSubCategorias.entrar(supportFragmentManager, mContext, primerSubCategoria.getSubcategorias(), id, true, primerSubCategoria, subCategoria,productos)).commit();
                            } else {
                                supportFragmentManager.beginTransaction().replace(R.id.container, ListadoSubCategorias.entrar(supportFragmentManager, mContext, primerSubCategoria.getSubcategorias(), id, true, primerSubCategoria, subCategoria)).commit();
                            }
                        } else { // nivel 3 o mas
                            // Deeper levels show the children of subCategoriaPrincipal instead of
                            // those of the top category.
                            Log.d("NIVEL","3 o más");
                            if (productos.size() != 0) {
                                supportFragmentManager.beginTransaction().replace(R.id.container, ListadoSubCategorias.entrar(supportFragmentManager, mContext, subCategoriaPrincipal.getSubcategorias(), id, true, primerSubCategoria, subCategoria,productos)).commit();
                            } else {
                                supportFragmentManager.beginTransaction().replace(R.id.container, ListadoSubCategorias.entrar(supportFragmentManager, mContext, subCategoriaPrincipal.getSubcategorias(), id, true, primerSubCategoria, subCategoria)).commit();
                            }
                        }

                    }catch (NullPointerException npe){
                        // The NullPointerException comes from subCategoriaPrincipal having no
                        // categoria_padre, or from the lookup finding no row. In that case only
                        // a found, non-root parent navigates; otherwise the error is just logged.
                        Log.d("padre del padre", subCategoriaPrincipal != null && subCategoriaPrincipal.getCategoria_padre() != null ? subCategoriaPrincipal.getCategoria_padre().getId()+"" : "null");
                        // Same deeper-level navigation as in the try block, repeated here because
                        // the log above stopped the try block before it reached any navigation.
                        if (subCategoriaPrincipal != null && !(primerSubCategoria.getId() == subCategoriaPrincipal.getId())) { // nivel 3
                            Log.d("NIVEL","3 o más");
                        if (productos.size() != 0) {
                            supportFragmentManager.beginTransaction().replace(R.id.container, ListadoSubCategorias.entrar(supportFragmentManager, mContext, subCategoriaPrincipal.getSubcategorias(), id, true, primerSubCategoria, subCategoria,productos)).commit();
                        } else {
                            supportFragmentManager.beginTransaction().replace(R.id.container, ListadoSubCategorias.entrar(supportFragmentManager, mContext, subCategoriaPrincipal.getSubcategorias(), id, true, primerSubCategoria, subCategoria)).commit();
                        }
                        } else {
                            Log.e("Error",npe.toString());

                        }
                    }
                }
            }
        });
    }

    /**
     * Title used only in catalogue mode: the current subcategory's name, or "Productos" when no
     * subcategory was passed to entrar.
     */
    public String txtTitulo() {
        if (subCategoria != null) {

            return subCategoria.getNombre();
        }
        return "Productos";
    }
}
