/*
 * Feeds the furniture menu list: each row shows a category name and image, and a tap on either
 * replaces the container. Rows are told apart by name: the about entry shows a bundled drawable
 * and opens MobiliarioInfo, any other row loads its picture from app assets and opens Mobiliarios
 * for that category name. The list and fragment manager come from MobiliarioMenu and are kept as
 * given.
 */
package productos.menu_mobiliario;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorix.app.R;
import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import modelos.MobiliarioCategoria;

public class MobiliarioMenuAdapter extends RecyclerView.Adapter<MobiliarioMenuAdapter.dViewHolder> {

    /**
     * The list from MobiliarioMenu, with the about entry at index 0; positions here match
     * positions on screen.
     */
    private ArrayList<MobiliarioCategoria> categorias;
    FragmentManager supportFragmentManager;
    private Context mContext;

    public MobiliarioMenuAdapter(ArrayList<MobiliarioCategoria> datos, Context context, FragmentManager supFrag) {
        categorias = datos;
        supportFragmentManager = supFrag;
        mContext = context;
    }

    @Override
    public dViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcategorias, parent, false);
        return new dViewHolder(view);
    }

    @Override
    public void onBindViewHolder(dViewHolder holder, int position) {
        holder.nombre.setText(categorias.get(position).getNombre());
        // The about row is found by comparing names, so a stored category with the same name would
        // be drawn and routed the same way.
        if (categorias.get(position).getNombre().equals("Acerca de Brarorix Mobiliario")) {
            // The "about" entry carries a drawable resource id in this field
            holder.imagen.setImageResource(categorias.get(position).getId_categoria_padre());

        } else {

            // Category images are paths inside the app's assets folder; Picasso shows noimagen
            // while loading and if the file is missing or cannot be decoded.
            String url = "file:///android_asset/" + categorias.get(position).getUrl_imagen();
            Picasso.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.noimagen)
                    .error(R.drawable.noimagen)
                    .into(holder.imagen);
        }
    }

    @Override
    public int getItemCount() {
        return categorias.size();
    }

    /**
     * Reads mobiliario_c<id>.png from the app's private files folder, so id 5 gives
     * mobiliario_c5.png; it returns null when the file cannot be opened and also when
     * BitmapFactory cannot decode it.
     */
    public Bitmap recuperarImagen(int id) {
        Bitmap bitmap = null;
        try {
            FileInputStream entrada = new FileInputStream(mContext.getFilesDir().getPath() + "/mobiliario_c" + String.valueOf(id) + ".png");
            bitmap = BitmapFactory.decodeStream(entrada);
            entrada.close();
            Log.d("mobiliario_c", mContext.getFilesDir().getPath() + "/mobiliario_c" + String.valueOf(id) + ".png");
        } catch (IOException e) {
            Log.d("mobiliario_c", e.toString());
        }

        return bitmap;
    }

    public class dViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nombre;
        ImageView imagen;
        public dViewHolder(View itemView) {
            super(itemView);
            nombre = (TextView) itemView.findViewById(R.id.card_name);
            imagen = (ImageView) itemView.findViewById(R.id.card_photo);

            // Name and image share one listener, so tapping either part of a row has the same
            // effect.
            nombre.setOnClickListener(this);
            imagen.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int pos = getAdapterPosition();
            // The same name test as in onBindViewHolder chooses the info page; any other row opens
            // Mobiliarios with the category name and the shared manager.
            if (categorias.get(pos).getNombre().equals("Acerca de Brarorix Mobiliario")) {
                supportFragmentManager.beginTransaction().replace(R.id.container, MobiliarioInfo.entrar()).commit();
            } else
                supportFragmentManager.beginTransaction().replace(R.id.container, Mobiliarios.entrar(supportFragmentManager, categorias.get(pos).getNombre())).commit();
        }
    }
}
