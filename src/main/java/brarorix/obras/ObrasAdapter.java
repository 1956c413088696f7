/*
 * Pager adapter for the obras sub-menu, built the same way as MenuBrarorixAdapter: one page per
 * ItemPage, each an inflated item layout showing the entry's image and name inside a full-size
 * vertical LinearLayout. A click on a page only logs its position. The wrapper is both the view
 * added to the container and the key object the pager compares against and later removes.
 */
package brarorix.obras;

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

import java.util.ArrayList;

import utilerias.Fuentes;
import utilerias.ItemPage;

public class ObrasAdapter extends PagerAdapter {
    ArrayList<ItemPage>itemPage;
    LayoutInflater inflater;
    /**
     * imgCategoria and txtCategoria are overwritten on every instantiateItem call, so they refer
     * only to the last page built.
     */
    ImageView imgCategoria;
    TextView txtCategoria;
    FragmentManager supportFragmentManager;
    Context mContext;


    public ObrasAdapter(Context mContext, FragmentManager supportFragmentManager,
                        ArrayList<ItemPage> itemPage) {
        this.mContext = mContext;
        this.supportFragmentManager = supportFragmentManager;
        inflater = LayoutInflater.from(mContext);
        this.itemPage = itemPage;
    }


    @Override
    public int getCount() {
        return itemPage.size();
    }
    public boolean isViewFromObject(View view, Object object){
        return view.equals(object);
    }
    /**
     * Position indexes itemPage directly, so it must stay below getCount; the pager asks only for
     * positions in that range.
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
            }
        });
        // The same wrapper that is added here is returned, which lets isViewFromObject match it
        // and destroyItem remove it.
        container.addView(link,0);
        return link;

    }
    public void destroyItem(ViewGroup container,int position, Object view){
        container.removeView((View) view);
    }
}
