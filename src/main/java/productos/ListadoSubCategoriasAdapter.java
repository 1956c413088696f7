/*
 * Adapter for the subcategory list: each row shows a subcategory's name and asset image. When a
 * product list was supplied, the row also holds a nested grid backed by ListadoProductosAdapter. A
 * click on the name or image asks Realm for that subcategory's active products and active
 * children, then picks the next screen: the product list when there are no children, otherwise
 * ListadoSubCategorias with or without a product grid. The constructors open a default Realm
 * instance that onClick uses for those queries.
 */
package productos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorix.app.R;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import modelos.Categoria;
import modelos.Producto;
import modelos.SubCategoria;

import utilerias.ExpandableHeightGridView;
import utilerias.Fuentes;

public class ListadoSubCategoriasAdapter extends BaseAdapter implements View.OnClickListener {

    Context mContext;
    FragmentManager supportFragmentManager;
    /**
     * Forwarded to the nested product adapter, which casts its context to FragmentActivity.
     */
    FragmentActivity fragmentActivity;
    RealmList<SubCategoria> subCategorias;
    LayoutInflater inflater;
    Categoria primerSubCategoria;
    SubCategoria subCategoria;
    Realm realm;

    /**
     * Stays empty unless the second constructor replaces it; when it is non-empty, every row shows
     * a grid of these same products.
     */
    ArrayList<Producto> productosGrid = new ArrayList<>();



    public ListadoSubCategoriasAdapter(FragmentManager supportFragmentManager, Context mContext, RealmList<SubCategoria> subCategorias,
                                       Categoria primerSubCategoria,
                                       SubCategoria subCategoria, FragmentActivity fragmentActivity) {
        this.supportFragmentManager = supportFragmentManager;
        this.mContext = mContext;
        this.subCategorias = subCategorias;
        this.subCategoria = subCategoria;
        this.primerSubCategoria = primerSubCategoria;
        inflater = LayoutInflater.from(mContext);
        this.fragmentActivity = fragmentActivity;
        // Realm.init must run before getDefaultInstance on this context.
        Realm.init(mContext);
        realm = Realm.getDefaultInstance();
    }

    public ListadoSubCategoriasAdapter(FragmentManager supportFragmentManager, Context mContext, RealmList<SubCategoria> subCategorias,
                                       Categoria primerSubCategoria,
                                       SubCategoria subCategoria, FragmentActivity fragmentActivity, ArrayList<Producto> productosGrid) {

        this.supportFragmentManager = supportFragmentManager;
        this.mContext = mContext;
        this.subCategorias = subCategorias;
        this.subCategoria = subCategoria;
        this.primerSubCategoria = primerSubCategoria;
        inflater = LayoutInflater.from(mContext);
        this.fragmentActivity = fragmentActivity;
        // Stored by reference, so onClick's clear() also empties the caller's list.
        this.productosGrid = productosGrid;
        Realm.init(mContext);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public int getCount() {
        return subCategorias.size();
    }

    @Override
    public Object getItem(int i) {
        return subCategorias.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if(view == null){
            view = inflater.inflate(R.layout.item_subcategorias, null);
            viewHolder = new ViewHolder();

            viewHolder.nombre =  (TextView) view.findViewById(R.id.card_name);
            viewHolder.imagen =  (ImageView) view.findViewById(R.id.card_photo);
            viewHolder.gridView = (ExpandableHeightGridView) view.findViewById(R.id.card_grid);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }

        viewHolder.nombre.setText(subCategorias.get(i).getNombre());
        viewHolder.nombre.setTypeface(Fuentes.openSansLight(mContext));

        String url = "file:///android_asset/" + subCategorias.get(i).getUrl_imagen();
        Picasso.with(mContext).load(url).placeholder(R.drawable.noimagen).error(R.drawable.noimagen).into(viewHolder.imagen);

        // Each row gets its own adapter over the shared product list, with the row position passed
        // as idSub and the flag forced to true.
        if (productosGrid.size() != 0){

            viewHolder.gridView.setAdapter(new ListadoProductosAdapter(supportFragmentManager,fragmentActivity,productosGrid,
                    primerSubCategoria, subCategorias, true, "",i, subCategoria));
            viewHolder.gridView.setExpanded(true);
        }


        // Rewritten on every bind so a recycled row reports its current position.
        viewHolder.nombre.setTag(i);
        viewHolder.imagen.setTag(i);
        viewHolder.nombre.setOnClickListener(this);
        viewHolder.imagen.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {

        int tag = (int)view.getTag();
        Log.e("TAG ", " "+tag);

        // Cleared in place before navigating; the fragment that built this adapter may hold this
        // very list object.
        productosGrid.clear();

        // Active products of the clicked subcategory, copied into a new list that does not depend
        // on the cleared one.
        ArrayList<Producto> productos = new ArrayList<>(realm.where(Producto.class).equalTo("subcategoria.id",
                subCategorias.get(tag).getId()).equalTo("activo",true).findAll());

        // Active subcategories whose parent is the clicked one; only the count decides the next
        // screen.
        ArrayList<SubCategoria> hijas = new ArrayList<>(realm.where(SubCategoria.class).equalTo("categoria_padre.id",
                subCategorias.get(tag).getId()).equalTo("activa",true).findAll());

        Log.d("PRODUCTOS", ""+productos.size());


        subCategorias.get(tag).getSubcategorias();

        // The clicked subcategory becomes the open one handed to the next screen.
        subCategoria = subCategorias.get(tag);

        // No active children means the product list for the clicked position. Children plus
        // products means a subcategory list with a grid, and children without products means one
        // without. The children passed on come from getSubcategorias(), and ListadoSubCategorias
        // filters them by isActiva.
        if (hijas.size() == 0){
            supportFragmentManager.beginTransaction().replace(R.id.container,
                    ListadoProductos.entrar(supportFragmentManager,mContext, subCategorias,tag,
                            primerSubCategoria, true,"", subCategoria)).commit();

        }else if (productos.size() != 0 ){
            supportFragmentManager.beginTransaction().replace(R.id.container, ListadoSubCategorias.entrar(supportFragmentManager,mContext,
                    subCategorias.get(tag).getSubcategorias(),tag,true,primerSubCategoria, subCategoria, productos)).commit();
        }else {
            supportFragmentManager.beginTransaction().replace(R.id.container, ListadoSubCategorias.entrar(supportFragmentManager,mContext,
                    subCategorias.get(tag).getSubcategorias(),tag,true,primerSubCategoria, subCategoria)).commit();

        }


    }



    public static class ViewHolder{
        TextView nombre;
        ImageView imagen;
        ExpandableHeightGridView gridView;
    }

    /**
     * Decodes subcategoria_<id>.png from internal storage; it returns null when the file is
     * missing, unreadable or undecodable.
     */
    public Bitmap recuperarImagen(int id){

        Bitmap bitmap = null;

        try {

            FileInputStream entrada = new FileInputStream(mContext.getFilesDir().getPath() + "/subcategoria_"+id+".png");
            bitmap = BitmapFactory.decodeStream(entrada);
            entrada.close();

        }catch (IOException e){
            Log.d("Subcategorias", e.toString());
        }

        return bitmap;
    }

}
