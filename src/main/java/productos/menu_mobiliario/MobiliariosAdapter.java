/*
 * Supplies the furniture pager with one page per item. Each page is an image loaded by Picasso
 * from the app's assets folder, wrapped in a full-size vertical LinearLayout. The wrapper is both
 * the view added to the container and the key object returned to the pager, so isViewFromObject
 * compares them directly and destroyItem removes it. recuperarImagen separately resolves a
 * numbered PNG in internal storage.
 */
package productos.menu_mobiliario;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarorix.app.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import modelos.Mobiliario;
import modelos.MobiliarioCategoria;

public class MobiliariosAdapter extends PagerAdapter {

    /**
     * Overwritten for each page in instantiateItem, so it only ever holds the most recently
     * created page's image view.
     */
    ImageView imgMobiliario;
    Context mContext;
    FragmentManager supportFragmentManager;
    LayoutInflater inflater;
    ArrayList<Mobiliario> mobiliario;
    MobiliarioCategoria mobiliarioCategoria;

    public MobiliariosAdapter(Context mContext, FragmentManager supportFragmentManager, ArrayList<Mobiliario> mobis, MobiliarioCategoria mobiliarioCategoria) {
        this.mContext = mContext;
        this.supportFragmentManager = supportFragmentManager;
        this.inflater = LayoutInflater.from(mContext);
        this.mobiliario = mobis;
        this.mobiliarioCategoria = mobiliarioCategoria;
    }

    @Override
    public int getCount() {
        // Page count equals item count; an empty category yields zero pages.
        return mobiliario.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_menu_mobiliario, container, false);
        imgMobiliario = (ImageView) view.findViewById(R.id.item_mobiliario_img);

        String nombreImagen = "file:///android_asset/" + mobiliario.get(position).getUrl_imagen();
        Picasso.with(mContext).load(nombreImagen).placeholder(R.drawable.noimagen).error(R.drawable.noimagen).into(imgMobiliario);


        LinearLayout linearLayout = new LinearLayout(mContext);
        ViewGroup.LayoutParams paramslinearLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(paramslinearLayout);
        linearLayout.addView(view);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the final position, so a tap reads the item at that index.
                Log.e("TAG ", " " + position + " " + mobiliario.get(position).getId());
            }
        });
        // Returning the same wrapper that is added here lets isViewFromObject match it and lets
        // destroyItem remove it later.
        container.addView(linearLayout, 0);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    /**
     * Builds filesDir/mobiliario_<src>.png (for example, src 7 gives mobiliario_7.png) and returns
     * null when that file does not exist.
     */
    public File recuperarImagen(int src) {
        String imagen = "/mobiliario_" + src + ".png";
        File archivo = new File(mContext.getFilesDir().getPath() + imagen);
        if (!archivo.exists()) {
            archivo = null;
        } else {
            archivo = new File(mContext.getFilesDir().getPath() + imagen);
        }
        return archivo;
    }
}
