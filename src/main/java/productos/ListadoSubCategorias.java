/*
 * Shows the active subcategories of one level of the product hierarchy as a list; when a product
 * list is supplied, each row also carries a grid of products. The navigation state lives in static
 * fields that entrar sets before returning a new instance, so entrar must run before the view is
 * created and the latest call wins. The first entrar variant empties productosGrid and the second
 * installs a list, and onCreateView picks the adapter constructor from whether that list is empty.
 * back walks one level up using Realm lookups. It ends either in MenuProductos or in a fresh
 * ListadoSubCategorias for the parent level.
 */
package productos;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarorix.app.R;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import modelos.Categoria;
import modelos.Producto;
import modelos.SubCategoria;

import productos.design.DesignInfo;

import utilerias.ExpandableHeightListView;
import utilerias.Fuentes;
import utilerias.MostrarToast;

public class ListadoSubCategorias extends Fragment {

    /**
     * Static state is shared by every instance; a new entrar call overwrites what an earlier
     * fragment was built from.
     */
    static RealmList<SubCategoria> subCategorias;
    /**
     * Position passed on unchanged when back re-enters this fragment.
     */
    static int seleccionada;
    /**
     * When false, back goes straight to MenuProductos instead of walking up a level.
     */
    static boolean dentro;
    ListadoSubCategoriasAdapter adapter;
    static FragmentManager supportFragmentManager;
    static Context mContext;
    /**
     * Top-level category of the current branch; back compares ids against it to detect when the
     * top has been reached.
     */
    static Categoria primerSubCategoria;
    /**
     * The open subcategory, or null at the top level; it drives the title and whether the design
     * card can show.
     */
    static SubCategoria subCategoria;
    Categoria categoriaPrincipal;
    SubCategoria categoriaAnterior;
    TextView titulo;

    /**
     * Products shown in each row's grid; an empty list means the rows draw no grid.
     */
    static ArrayList<Producto> productosGrid = new ArrayList<>();

    /**
     * clear() empties the list object itself, so an adapter that was handed this same list by the
     * other variant also sees it empty.
     */
    public static ListadoSubCategorias entrar(FragmentManager supportFragmentManager, Context context, RealmList<SubCategoria> subCategorias, int seleccionada, boolean dentro,
                                              Categoria primerSubCategoria, SubCategoria subCategoria){
        mContext = context;
        ListadoSubCategorias.subCategorias = subCategorias;
        ListadoSubCategorias.supportFragmentManager = supportFragmentManager;
        ListadoSubCategorias.seleccionada = seleccionada;
        ListadoSubCategorias.dentro = dentro;
        ListadoSubCategorias.primerSubCategoria = primerSubCategoria;
        ListadoSubCategorias.subCategoria = subCategoria;
        productosGrid.clear();

        return new ListadoSubCategorias();
    }
    /**
     * Keeps the given list by reference, so a non-empty list makes every row show these products.
     */
    public static ListadoSubCategorias entrar(FragmentManager supportFragmentManager,Context mContext, RealmList<SubCategoria> subCategorias, int seleccionada, boolean dentro,
                                              Categoria primerSubCategoria, SubCategoria subCategoria, ArrayList<Producto> productos){
        ListadoSubCategorias.supportFragmentManager = supportFragmentManager;
        ListadoSubCategorias.mContext = mContext;
        ListadoSubCategorias.subCategorias = subCategorias;
        ListadoSubCategorias.seleccionada = seleccionada;
        ListadoSubCategorias.dentro = dentro;
        ListadoSubCategorias.primerSubCategoria = primerSubCategoria;
        ListadoSubCategorias.subCategoria = subCategoria;
        productosGrid = productos;

        return new ListadoSubCategorias();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.productos_listado_subcategorias, container, false);
       // The firstTime preferences hold one-shot flags; the scroll hint shows only while the
       // productos flag is unset, and the flag is written before the hint is shown.
       final  SharedPreferences pref = getActivity().getSharedPreferences("firstTime", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();

        if (!pref.getBoolean("productos", false)){
            editor.putBoolean("productos", true).apply();

            MostrarToast.mostrarScroll(getActivity());
        }


        view.findViewById(R.id.subcategoria_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        view.findViewById(R.id.subcategoria_imgBuscador).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens ListadoProductos with a single space as the query.
                supportFragmentManager.beginTransaction().replace(R.id.container, ListadoProductos.entrar(supportFragmentManager,mContext, " ")).commit();
            }
        });


        RelativeLayout cardRelative = (RelativeLayout) view.findViewById(R.id.subcategoria_card_relative);
        ImageView cardPhoto = (ImageView) view.findViewById(R.id.subcategoria_card_photo);
        TextView cardName = (TextView) view.findViewById(R.id.subcategoria_card_name);
        titulo = (TextView) view.findViewById(R.id.subcategoria_titulo);
        titulo.setTypeface(Fuentes.openSansSemiBold(mContext));

        titulo.setText(txtTitulo());

        // The card starts hidden and is shown only at the top level, when no subcategory is open,
        // of the category whose id is 2.
        cardRelative.setVisibility(View.GONE);

        if(primerSubCategoria.getId() == 2 && subCategoria == null){
            Log.e("BY DESIGN", ""+primerSubCategoria.getId());
            cardRelative.setVisibility(View.VISIBLE);
            cardPhoto.setImageResource(R.drawable.logo_bydesign);
            cardName.setText("Brarorix By Designer");
            cardName.setTypeface(Fuentes.openSansLight(mContext));

            cardRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    supportFragmentManager.beginTransaction().replace(R.id.container, DesignInfo.entrar()).commit();

                }
            });
        }


        // Only active subcategories are listed, in their stored order; the filtered list is a new
        // unmanaged RealmList.
        RealmList<SubCategoria> subSelecionadas = new RealmList<>();

        for (int i=0;i<subCategorias.size();i++)
            if(subCategorias.get(i).isActiva())
                subSelecionadas.add(subCategorias.get(i));

        ExpandableHeightListView listView = (ExpandableHeightListView) view.findViewById(R.id.subcategorias_recycler);

        // Both branches wire the list view the same way; an empty productosGrid selects the
        // constructor that leaves the adapter's own empty list, so the rows get no product grid.
        if(productosGrid.size()==0) {

            adapter = new ListadoSubCategoriasAdapter(supportFragmentManager,mContext, subSelecionadas,
                    primerSubCategoria, subCategoria, getActivity());

            listView.setAdapter(adapter);
            listView.setExpanded(true);
            adapter.notifyDataSetChanged();
        }
        else {
            adapter = new ListadoSubCategoriasAdapter(supportFragmentManager,mContext, subSelecionadas, primerSubCategoria,
                    subCategoria, getActivity(),productosGrid);

            listView.setAdapter(adapter);
            listView.setExpanded(true);
            adapter.notifyDataSetChanged();
        }



        return view;
    }

    /**
     * Uses the open subcategory's name, or the top category's name when none is open.
     */
    public String  txtTitulo(){


        if(subCategoria!=null){
            return  subCategoria.getNombre();
        }else {
            return primerSubCategoria.getNombre();
        }



    }


    /**
     * Moves up one level. When dentro is false, or the parent of the listed items is the top
     * category, it returns to MenuProductos. Otherwise it resolves the grandparent level and
     * re-enters this fragment for it. subCategorias.get(0) needs a non-empty list.
     */
    public void back(){

        Realm realm = Realm.getDefaultInstance();

        if(dentro) {

            if (primerSubCategoria.getId() == subCategorias.get(0).getCategoria_padre().getId()) {

                Log.d("NIVEL", "1");
                // Maps category id N to pager page N-1, so a parent with id 3 opens page 2.
                supportFragmentManager.beginTransaction().replace(R.id.container, MenuProductos.entrar(subCategorias.get(0).getCategoria_padre().getId() - 1)).commit();
            } else {
                // subCategoria moves up to its parent, and the entrar calls below hand it on as
                // the new open subcategory.
                subCategoria = realm.where(SubCategoria.class).equalTo("id", subCategoria.getCategoria_padre().getId()).findFirst();

                // The subcategory that owns the listed items, found by their parent id.
                SubCategoria subPadrePadre = realm.where(SubCategoria.class).equalTo("id", subCategorias.get(0).getCategoria_padre().getId()).findFirst();
                Log.d("padre de actual", "" + subCategorias.get(0).getCategoria_padre().getId());
                try {
                    // When no Categoria has that owner's parent id, findFirst returns null and the
                    // id comparison below throws NullPointerException, which sends control to the
                    // catch branch.
                    categoriaPrincipal = realm.where(Categoria.class).equalTo("id", subPadrePadre.getCategoria_padre().getId()).findFirst();
                    Log.d("Principal", "" + subPadrePadre.getCategoria_padre().getId());

                    // The owner sits directly under the top category, so the top category's own
                    // subcategories are reopened without a product grid.
                    if (primerSubCategoria.getId() == categoriaPrincipal.getId()) {
                        Log.d("NIVEL", "2");
                        adapter.notifyDataSetChanged();
                        Log.e("NUMERO SUBCATEGORIAS 2", ""+primerSubCategoria.getSubcategorias().size());
                        supportFragmentManager.beginTransaction().replace(R.id.container,
                                entrar(supportFragmentManager,mContext,primerSubCategoria.getSubcategorias(),
                                        seleccionada,true,primerSubCategoria,subCategoria)).commit();


                    }
                } catch (NullPointerException e) {
                    // The parent is not a main category, so it is looked up as a subcategory

                    categoriaAnterior = realm.where(SubCategoria.class).equalTo("id", subPadrePadre.getCategoria_padre().getId()).findFirst();
                    Log.d("padre del padre", "" + subPadrePadre.getCategoria_padre().getId());

                    // When the grandparent is not the top category, its active products are
                    // reloaded, and its subcategories are reopened with a grid only if at least
                    // one product exists.
                    if (primerSubCategoria.getId() != categoriaAnterior.getId()) {
                        Log.d("NIVEL", "3 o más " + subCategoria.getId());
                        // Matches products whose subcategoria.id is the grandparent's id and whose
                        // activo flag is true, copied into a plain ArrayList.
                        productosGrid = new ArrayList<>(realm.where(Producto.class).equalTo("subcategoria.id",
                                categoriaAnterior.getId()).equalTo("activo",true).findAll());

                        adapter.notifyDataSetChanged();

                        if (productosGrid.size() != 0){
                            Log.e("NUMERO SUBCATEGORIAS 3", ""+categoriaAnterior.getSubcategorias().size());
                            Log.e("NUMERO DE PRODUCTOS 3", ""+productosGrid.size());
                            supportFragmentManager.beginTransaction().replace(R.id.container,
                                    entrar(supportFragmentManager,mContext,categoriaAnterior.getSubcategorias(),
                                            seleccionada,true,primerSubCategoria,subCategoria,productosGrid)).commit();
                        }else {
                            Log.e("NUMERO SUBCATEGORIAS 4", ""+categoriaAnterior.getSubcategorias().size());
                            supportFragmentManager.beginTransaction().replace(R.id.container,
                                    entrar(supportFragmentManager,mContext,categoriaAnterior.getSubcategorias(), seleccionada,
                                            true,primerSubCategoria, subCategoria)).commit();
                        }

                    }

                    // Logged after the catch branch has navigated, whichever path it took.
                    Log.e("Error", e.toString());
                }
            }
        }else {
            // When dentro is false, it returns to the menu page of the first item's parent, using
            // the same id-minus-one mapping.
            supportFragmentManager.beginTransaction().replace(R.id.container,MenuProductos.entrar( subCategorias.get(0).getCategoria_padre().getId() - 1)).commit();
        }

    }
}
