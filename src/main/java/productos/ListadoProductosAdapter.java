/*
 * Binds a list of products to grid cells that each show an image and a name. Clicking either one
 * replaces the activity's container with a Productos screen built from the same list and the
 * clicked position. The constructor only captures navigation state: the category, the
 * subcategories, the search text, idSub and the open subcategory. That state is handed on
 * unchanged when a cell is clicked. Each cell's position is written into its views' tags in
 * getView and read back in onClick, which is how a click knows which product it belongs to.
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

import io.realm.RealmList;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import modelos.Categoria;
import modelos.Producto;
import modelos.SubCategoria;

import utilerias.Fuentes;

public class ListadoProductosAdapter extends BaseAdapter implements View.OnClickListener {


    Context mContext;
    FragmentManager supportFragmentManager;
    /**
     * Products shown, in display order; a cell's position indexes this list both when drawing and
     * when clicked.
     */
    ArrayList<Producto> arrProducto;
    LayoutInflater inflater;
    RealmList<SubCategoria> subCategorias;
    Categoria primerSubCategoria;
    boolean  dentro;
    String buscar;
    int idSub;
    SubCategoria subCategoria;

    /**
     * Only the inflater is derived here; every other argument is stored to be forwarded on click.
     * mContext must really be a FragmentActivity because onClick casts it back.
     */
    public ListadoProductosAdapter(FragmentManager supportFragmentManager,FragmentActivity mContext, ArrayList<Producto> arrProducto,
                                   Categoria primerSubCategoria,
                                   RealmList<SubCategoria> subCategorias, boolean  dentro, String buscar
                                        ,int idSub, SubCategoria subCategoria) {
        this.supportFragmentManager = supportFragmentManager;
        this.mContext = mContext;
        this.arrProducto = arrProducto;
        this.primerSubCategoria = primerSubCategoria;
        inflater = LayoutInflater.from(mContext);
        this.subCategorias = subCategorias;
        this.dentro = dentro;
        this.buscar = buscar;
        this.idSub = idSub;
        this.subCategoria  = subCategoria;
    }

    @Override
    public int getCount() {
        return arrProducto.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are unique only within the current list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        ViewHolder viewHolder;

        // A row is inflated only when no recycled view is supplied; recycled rows reuse the
        // ViewHolder stored in their tag, so the findViewById lookups run once per row view.
        if(view == null){
            view = inflater.inflate(R.layout.item_producto, null);
            viewHolder = new ViewHolder();

            viewHolder.nombre = (TextView) view.findViewById(R.id.card_txtProduct1);
            viewHolder.imagen = (ImageView) view.findViewById(R.id.card_imgProduct1);

            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }

        String url = "file:///android_asset/"+arrProducto.get(i).getUrl_imagen();
        Picasso.with(mContext).load(url).placeholder(R.drawable.noimagen).error(R.drawable.noimagen).into(viewHolder.imagen);
        viewHolder.nombre.setText(arrProducto.get(i).getNombre());
        viewHolder.nombre.setTypeface(Fuentes.openSansLight(mContext));
        // Tags are rewritten on every bind so a recycled cell reports its current position, not
        // the one it was first built for.
        viewHolder.nombre.setTag(i);
        viewHolder.imagen.setTag(i);
        viewHolder.nombre.setOnClickListener(this);
        viewHolder.imagen.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View view) {

        // Unboxes the Integer position stored by getView.
        int tag = (int) view.getTag();
        Log.e("TAG ", " "+tag);


        ((FragmentActivity)mContext).getSupportFragmentManager().beginTransaction()
                .replace(R.id.container,
                        Productos.entrar(supportFragmentManager,mContext,arrProducto,tag,primerSubCategoria,subCategorias,
                                true, buscar ,idSub,subCategoria)).commit();

    }

    public static class ViewHolder{
        TextView nombre;
        ImageView imagen;
    }

    /**
     * Decodes producto_<id>.png from the app's internal files directory. It returns null when the
     * file cannot be opened or read (the IOException is logged), and BitmapFactory also yields
     * null for undecodable data.
     */
    public Bitmap recuperarImagen(int id){

        Bitmap bitmap = null;

        try {

            FileInputStream entrada = new FileInputStream(mContext.getFilesDir().getPath() + "/producto_"+id+".png");
            bitmap = BitmapFactory.decodeStream(entrada);
            entrada.close();

        }catch (IOException e){
            Log.d("producto", e.toString());
        }

        return bitmap;
    }

}
