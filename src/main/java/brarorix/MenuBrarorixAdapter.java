/*
 * Feeds the menu ViewPager one page per ItemPage. Each page is the inflated item layout, wrapped
 * in a full-size vertical LinearLayout whose click replaces the activity's container with the next
 * screen. The ViewPager calls getCount, instantiateItem, isViewFromObject and destroyItem. Because
 * the wrapper itself is the key object returned, isViewFromObject is a plain equality check and
 * destroyItem removes that same view.
 */
package brarorix;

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

import brarorix.funcacion.Fundacion;
import brarorix.obras.ObrasListado;

import java.util.ArrayList;

import utilerias.Fuentes;
import utilerias.ItemPage;

public class MenuBrarorixAdapter extends PagerAdapter {
    ArrayList<ItemPage>itemPage;
    LayoutInflater inflater;
    /**
     * txtCategoria and imgCategoria hold only the views of the page built most recently; each
     * instantiateItem call overwrites them.
     */
    TextView txtCategoria;
    FragmentManager supportFragmentManager;
    public MenuBrarorixAdapter(Context mContext,FragmentManager supportFragmentManager,ArrayList<ItemPage> itemPage) {
        this.mContext = mContext;
        this.supportFragmentManager = supportFragmentManager;
        inflater = LayoutInflater.from(mContext);
        this.itemPage = itemPage;
    }

    Context mContext;
    ImageView imgCategoria;

    @Override
    public int getCount() {
        return itemPage.size();
    }
    public boolean isViewFromObject(View view, Object object){
        return view.equals(object);
    }
    /**
     * Position indexes straight into itemPage, so the list order decides which logo and name each
     * page shows.
     */
    public Object instantiateItem(ViewGroup container, final int position){
        View itemview =  inflater.inflate(R.layout.item_menu_brarorix,container, false);
        imgCategoria = (ImageView) itemview.findViewById(R.id.menuhelvex_img);
        txtCategoria = (TextView) itemview.findViewById(R.id.menuhelvex_txt);
        txtCategoria.setTypeface(Fuentes.openSansLight(mContext));

        imgCategoria.setImageResource(itemPage.get(position).getImagen());
        txtCategoria.setText(itemPage.get(position).getNombre());

        LinearLayout link = new LinearLayout(mContext);
        link.setOrientation(LinearLayout.VERTICAL);
        link.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        link.addView(itemview);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG "," "+position);
                // The branch uses the page position, not the ItemPage id. Position 0 opens
                // ObrasListado and every other position opens Fundacion, which receives this
                // adapter's FragmentManager and context.
                if(position==0){
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.container,ObrasListado.entrar())
                            .commit();
                }else{
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.container, Fundacion.entrar(supportFragmentManager,mContext))
                            .commit();
                }
            }
        });
        // The wrapper, not itemview, is added and returned, so it is the object the pager later
        // hands to isViewFromObject and destroyItem.
        container.addView(link,0);
        return link;

    }
    public void destroyItem(ViewGroup container,int position, Object view){
        container.removeView((View) view);
    }
}
