/*
 * Builds one pager page per Ambiente. Each page shows the record's image from the app assets and
 * its name, plus a grid of its products run by MenuMelvaviaAdapterGrid. Each page is inflated
 * fresh in instantiateItem and wrapped in a LinearLayout, which also serves as the page key.
 * destroyItem removes that wrapper again. The scroll, image, arrow and grid fields are static and
 * are reassigned for every page built, so they hold the last page created, not necessarily the one
 * on screen.
 */
package melvavia;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarorix.app.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import modelos.Ambiente;

import utilerias.ExpandableHeightGridView;
import utilerias.Fuentes;

public class MenuMelvaviaAdapter extends PagerAdapter {

    Activity mContext;
    FragmentManager supportFragmentManager;
    LayoutInflater inflater;
    TextView titulo, header;
    static ScrollView scroll;
    static ImageView imgCategoria, flechaAbajo;
    static ExpandableHeightGridView gridMelvavia;
    ArrayList<Ambiente> ambiente = new ArrayList<>();


    public MenuMelvaviaAdapter(Activity context, FragmentManager supportFragmentManager, ArrayList<Ambiente> ambiente) {
        this.mContext = context;
        this.supportFragmentManager = supportFragmentManager;
        inflater = LayoutInflater.from(context);
        this.ambiente = ambiente;
    }

    @Override
    public int getCount() {
        return ambiente.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The wrapper returned by instantiateItem is both the page view and its key, so a plain
        // equality check matches them.
        return view.equals(o);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemview = inflater.inflate(R.layout.item_menu_melvavia, container, false);

        scroll = (ScrollView) itemview.findViewById(R.id.item_melvavia_scroll);
        imgCategoria = (ImageView) itemview.findViewById(R.id.item_melvavia_img);
        flechaAbajo = (ImageView) itemview.findViewById(R.id.item_melvavia_flechaAbajo);
        titulo = (TextView) itemview.findViewById(R.id.item_melvavia_titulo);
        header = (TextView) itemview.findViewById(R.id.item_melvavia_header);
        gridMelvavia = (ExpandableHeightGridView) itemview.findViewById(R.id.item_melvavia_grid);

        // Each new page restarts the bouncing-arrow animation on its own arrow view.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_vertical);
        flechaAbajo.startAnimation(animation);

        String rutaTipo = "file:///android_asset/" + ambiente.get(position).getUrl_imagen();
        Picasso.with(mContext)
                .load(rutaTipo)
                .placeholder(R.drawable.noimagen)
                .error(R.drawable.noimagen)
                .into(imgCategoria);


        Log.d("posicion", position + "");
        titulo.setText(ambiente.get(position).getAmbiente());
        titulo.setTypeface(Fuentes.openSansSemiBold(mContext));
        header.setTypeface(Fuentes.openSansSemiBold(mContext));

        // The page position, not the Ambiente id, is passed on as id_ambiente, matching what
        // MenuMelvavia uses to reopen the pager.
        gridMelvavia.setAdapter(new MenuMelvaviaAdapterGrid(supportFragmentManager, mContext, ambiente.get(position).getProductos(), position));
        gridMelvavia.setExpanded(true);

        // The page is wrapped in a vertical LinearLayout that fills the pager
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(itemview);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the page background only logs the position and record id. Taps on grid
                // cells are handled by the grid adapter.
                Log.e("TAG ", " " + position + " " + ambiente.get(position).getId());
            }
        });
        // The same object is added and returned, so destroyItem can later remove it by that
        // reference.
        container.addView(layout, 0);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The object received is the LinearLayout that instantiateItem returned for this position.
        collection.removeView((View) view);
    }

    /**
     * Returns the file ambientes_<id>.png in the app's internal files directory if it exists,
     * otherwise null. For example, id 7 checks <filesDir>/ambientes_7.png.
     */
    public File recuperarImagen(int id) {
        String path = mContext.getFilesDir().getPath() + "/ambientes_" + id + ".png";
        File img = new File(path);
        return img.exists() ? new File(mContext.getFilesDir().getPath() + "/ambientes_" + id + ".png") : null;
    }
}
