/*
 * Fills the nearby-products grid with one cell per product, showing its name and an image loaded
 * by Picasso from the assets folder. getView reuses recycled cells through a ViewHolder stored in
 * the cell's tag, so view lookups happen only when a cell is first inflated. getItem returns null
 * and getItemId returns the position, so a product is identified by its index in the list.
 */
package proximidad;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorix.app.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import modelos.Producto;

public class ListaProductosAdapter extends BaseAdapter {
    private Context context;

    LayoutInflater inflater;
    ArrayList<Producto> arrProducto;


    /**
     * Static, so each new adapter replaces this manager for every instance.
     */
    static FragmentManager supportFragmentManager;

    public ListaProductosAdapter(Context context, FragmentActivity fragmentActivity, ArrayList<Producto> producto, FragmentManager supportfm) {
        this.supportFragmentManager = supportfm;
        this.context = context;

        inflater = LayoutInflater.from(fragmentActivity);
        arrProducto = producto;
    }

    @Override
    public int getCount() {
        // An empty product list gives an empty grid.
        return arrProducto.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final View vi;
        final ViewHolder holder;

        // A null convertView means no recycled cell is available, so one is inflated and its two
        // views are cached in a holder set as its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.item_producto, null);
            holder.imagEntorno = (ImageView) vi.findViewById(R.id.card_imgProduct1);
            holder.lblTitulo = (TextView) vi.findViewById(R.id.card_txtProduct1);

            vi.setTag(holder);
        } else {
            // A recycled cell already carries its holder, so only its content is rebound below.
            holder = (ViewHolder) convertView.getTag();
            vi = convertView;
        }
        // Image and name are rebound on every call, so a reused cell never keeps a previous
        // product's data.
        String nombreImagen = "file:///android_asset/" + arrProducto.get(position).getUrl_imagen();
        Picasso.with(context).load(nombreImagen).placeholder(R.drawable.noimagen).error(R.drawable.noimagen).into(holder.imagEntorno);
        holder.lblTitulo.setText(arrProducto.get(position).getNombre());

        // Both views are re-tagged with the current position on each bind.
        holder.imagEntorno.setTag(position);
        holder.lblTitulo.setTag(position);

        return vi;
    }

    /**
     * Returns a File for filesDir/producto_<src>.png (for example, src 12 gives producto_12.png)
     * whether or not that file exists.
     */
    public File recuperarImagen(int src) {
        String imagen = "/producto_" + src + ".png";
        File archivo = new File(context.getFilesDir().getPath() + imagen);
        archivo = new File(context.getFilesDir().getPath() + imagen);
        return archivo;
    }

    /**
     * Caches the two child views of a cell so getView avoids findViewById on reuse.
     */
    public static class ViewHolder {
        public ImageView imagEntorno;
        TextView lblTitulo;
    }
}
