/*
 * Binds each Obras entry to a grid cell. getView reuses a recycled cell through its ViewHolder
 * tag, loads the entry's image from the app's assets with Picasso, sets the name, and makes the
 * image open a dialog with the same path. A separate helper decodes a numbered PNG from the app's
 * internal files directory.
 */
package brarorix.obras;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorix.app.R;
import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import modelos.Obras;

import utilerias.Dialogo;
import utilerias.Fuentes;

/**
 * ObrasListadoAdapter crea las vistas para la lista de obras.
 * ObrasListadoAdapter.ViewHolder guarda las vistas en un
 * holder para no crear nuevas vistas todo el tiempo.
 *
 */
public class ObrasListadoAdapter extends BaseAdapter {
    ArrayList<Obras> principal;
    /**
     * getView casts this to Activity to get its inflater, so the constructor must receive an
     * Activity; ObrasListado passes getActivity().
     */
    private Context context;
    public ObrasListadoAdapter(Context context, ArrayList<Obras> principal) {
        this.context = context;
        this.principal = principal;
    }
    @Override
    public int getCount() {
        return principal.size();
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
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        ViewHolder viewHolder;
        View vi;
        // Si no existe la vista se crea
        if (convertView == null) {
            viewHolder = new ViewHolder();
            vi= inflater.inflate(R.layout.item_producto, null);
            // Storing the holder as the tag lets a recycled convertView return its views without
            // another findViewById.
            vi.setTag(viewHolder);

            // Se asignan los elementos de la vista
            viewHolder.imagEntorno = (ImageView) vi.findViewById(R.id.card_imgProduct1);
            viewHolder.lblTitulo = (TextView) vi.findViewById(R.id.card_txtProduct1);
            viewHolder.lblTitulo.setTypeface(Fuentes.openSansLight(context));

        }else {
            viewHolder = (ViewHolder) convertView.getTag();
            vi=convertView;
        }
        final String imageFilePath = "file:///android_asset/"+principal.get(position).getImagen();


        // This runs on every bind, recycled cells included, so a reused ImageView is pointed at
        // the new path. The noimagen drawable shows while the image loads and stays if the asset
        // cannot be loaded.
        Picasso.with(context).load( imageFilePath )
                .placeholder( R.drawable.noimagen )
                .error( R.drawable.noimagen )
                .into( viewHolder.imagEntorno );

        // The listener is set again on each bind, so the dialog always receives the current
        // position's path rather than the path from when the cell was first created.
        viewHolder.imagEntorno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogo.imageDialog(imageFilePath,context);
            }
        });
        viewHolder.lblTitulo.setText( principal.get(position).getNombre() );

        return vi;
    }

    public static class ViewHolder {
        TextView lblTitulo;
        public ImageView imagEntorno;
    }
    /**
     * The file name is built as "/obra_o" + posicion + ".png" under the files directory, so
     * posicion 3 reads obra_o3.png. On an IOException, such as a missing file, the stack trace is
     * printed and null is returned.
     */
    public Bitmap recuperarImagen(int posicion) {
        Bitmap imagen = null;
        String nombreArchivo = "/obra_o"+posicion+".png";
        try {
            FileInputStream entrada = new FileInputStream(context.getFilesDir()
                    .getPath() +"/"+nombreArchivo);
            imagen = BitmapFactory.decodeStream(entrada);
            entrada.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagen;
    }
}
