/*
 * Builds one pager page per promotion: the item layout, with its image loaded through Picasso from
 * the assets folder, wrapped in a full-size vertical LinearLayout that also serves as the page
 * key. The pager calls getCount for the number of pages, instantiateItem to create and attach a
 * page, isViewFromObject to match it, and destroyItem to detach it when it leaves the retained
 * range. recuperarImagen resolves a numbered PNG in internal storage, or null if it is absent.
 */
package promociones;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarorix.app.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import modelos.Promociones;

import utilerias.Fuentes;

public class MenuPromocionesAdapter extends PagerAdapter {

    /**
     * Overwritten for each created page, so these fields point only at the most recent page's
     * views.
     */
    ImageView imgPromociones;
    TextView txtPromociones;
    Context mContext;
    FragmentManager supportFragmentManager;
    LayoutInflater inflater;
    ArrayList<Promociones> promociones;

    public MenuPromocionesAdapter(Context mContext, FragmentManager supportFragmentManager, ArrayList<Promociones> promociones) {
        this.mContext = mContext;
        this.supportFragmentManager = supportFragmentManager;
        this.inflater = LayoutInflater.from(mContext);
        this.promociones = promociones;
    }

    @Override
    public int getCount() {
        // An empty list of active promotions yields a pager with no pages.
        return promociones.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_menu_promociones, container, false);
        imgPromociones = (ImageView) view.findViewById(R.id.item_promociones_img);
        txtPromociones = (TextView) view.findViewById(R.id.item_promociones_txt);
        // This method only sets a font on the text view; it sets no promotion text.
        txtPromociones.setTypeface(Fuentes.openSansLight(mContext));
        String nombreImagen = "file:///android_asset/" + promociones.get(position).getImagen();
        Picasso.with(mContext).load(nombreImagen).placeholder(R.drawable.noimagen).error(R.drawable.noimagen).into(imgPromociones);

        LinearLayout linearLayout = new LinearLayout(mContext);
        ViewGroup.LayoutParams paramslinearLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(paramslinearLayout);
        linearLayout.addView(view);
        // The listener captures the final position, so a tap reads the promotion at that index.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG ", " " + position + " " + promociones.get(position).getId());
            }
        });
        // The wrapper added here is the same object returned below, which is what isViewFromObject
        // and destroyItem rely on.
        container.addView(linearLayout, 0);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The object is the LinearLayout returned by instantiateItem, so the cast to View holds.
        container.removeView((View) object);
    }

    public File recuperarImagen(int src) {
        // For example, src 4 names filesDir/promociones_4.png; the method returns null when that
        // file does not exist.
        String imagen = "/promociones_" + src + ".png";
        File archivo = new File(mContext.getFilesDir().getPath() + imagen);
        if (!archivo.exists()) {
            archivo = null;

        } else {
            archivo = new File(mContext.getFilesDir().getPath() + imagen);
        }
        return archivo;
    }


}
