/*
 * Fills a grid with the products of one Ambiente page. Each cell shows a product image from the
 * assets and its name, and tapping either one opens the Productos screen for that product. The
 * adapter acts as the single click listener for every cell and tells cells apart by the position
 * stored in each view's tag. The page index received as id_ambiente is passed on to Productos
 * along with the product id.
 */
package melvavia;

import android.app.Activity;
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

import java.io.File;

import modelos.AmbienteProducto;

import productos.Productos;

import utilerias.Fuentes;

public class MenuMelvaviaAdapterGrid extends BaseAdapter implements View.OnClickListener {

    LayoutInflater inflater;
    Activity mContext;
    RealmList<AmbienteProducto> arrProducto;
    /**
     * Page index in the Ambiente pager, as MenuMelvaviaAdapter supplies it, not a record id.
     */
    int id_ambiente;
    FragmentManager supportFragmentManager;

    public MenuMelvaviaAdapterGrid(FragmentManager supportFragmentManager, Activity mContext, RealmList<AmbienteProducto> arrProducto, int id_ambiente) {
        this.supportFragmentManager = supportFragmentManager;
        this.mContext = mContext;
        this.arrProducto = arrProducto;
        inflater = LayoutInflater.from(this.mContext);
        this.id_ambiente = id_ambiente;
    }

    @Override
    public int getCount() {
        return arrProducto.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so products must be read from arrProducto, never
        // through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        // A recycled cell keeps its ViewHolder in its tag, so the view lookups run only when a
        // cell is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_producto, null);
            viewHolder = new ViewHolder();
            viewHolder.nombre = (TextView) view.findViewById(R.id.card_txtProduct1);
            viewHolder.imagen = (ImageView) view.findViewById(R.id.card_imgProduct1);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        String rutaTipo = "file:///android_asset/" + arrProducto.get(i).getUrl_imagen();
        Picasso.with(mContext)
                .load(rutaTipo)
                .placeholder(R.drawable.noimagen)
                .error(R.drawable.noimagen)
                .into(viewHolder.imagen);
        viewHolder.nombre.setText(arrProducto.get(i).getNombre());
        viewHolder.nombre.setTypeface(Fuentes.openSansLight(mContext));
        // The position is stored in the tag so onClick knows which product was tapped
        viewHolder.nombre.setTag(i);
        viewHolder.imagen.setTag(i);
        // Rebinding a recycled cell overwrites both tags before a tap can occur, so a click always
        // reports the cell's current position.
        viewHolder.nombre.setOnClickListener(this);
        viewHolder.imagen.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer set in getView. A tap on the third cell gives j = 2, and that
        // entry's id_producto is sent on.
        final int j = (int) view.getTag();
        // mContext must be a FragmentActivity or the cast throws. The container is replaced
        // without a back-stack entry.
        Log.e("TAG ", " " + j);
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().replace(R.id.container, Productos.entrar(((FragmentActivity) mContext).getSupportFragmentManager(), mContext, arrProducto.get(j).getId_producto(), id_ambiente)).commit();

    }

    public static class ViewHolder {
        ImageView imagen;
        TextView nombre;
    }

    /**
     * Works like the pager adapter's lookup, but for producto_<id>.png. It returns null when that
     * file is absent.
     */
    public File recuperarImagen(int id) {
        String path = mContext.getFilesDir().getPath() + "/producto_" + id + ".png";
        File img = new File(path);
        return img.exists() ? new File(mContext.getFilesDir().getPath() + "/producto_" + id + ".png") : null;
    }
}
