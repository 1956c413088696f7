/*
 * Feeds the services pager with one page per ItemPage, each showing the item's image and name.
 * Tapping a page replaces the activity's container with the matching fragment. instantiateItem
 * builds a page and adds it to the pager's container, and destroyItem removes it. isViewFromObject
 * ties the two together by using the returned layout itself as the page key.
 */
package servicios;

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

import servicios.capacitacion.Capacitacion;
import servicios.especificaciones.Especificaciones;
import servicios.servicio_tecnico.ServicioTecnico;

import utilerias.Fuentes;
import utilerias.ItemPage;

public class MenuServiciosAdapter extends PagerAdapter {

    ArrayList<ItemPage> itemPage;
    Context mContext;
    LayoutInflater inflater;
    FragmentManager supportFragmentManager;
    /**
     * Overwritten on every instantiateItem call, so these hold the views of the most recently
     * built page, not necessarily the visible one.
     */
    ImageView imgCategoria;
    TextView txtCategoria;

    public MenuServiciosAdapter(Context mContext, FragmentManager supportFragmentManager, ArrayList<ItemPage> itemPage) {
        this.mContext = mContext;
        this.supportFragmentManager = supportFragmentManager;
        inflater = LayoutInflater.from(mContext);
        this.itemPage = itemPage;
    }

    @Override
    public int getCount() {
        return itemPage.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page layout itself as the key, so a page matches only its
        // own view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView = inflater.inflate(R.layout.item_menu_brarorix, container, false);
        imgCategoria = itemView.findViewById(R.id.menuhelvex_img);
        txtCategoria = itemView.findViewById(R.id.menuhelvex_txt);
        txtCategoria.setTypeface(Fuentes.openSansLight(mContext));

        imgCategoria.setImageResource(itemPage.get(position).getImagen());
        txtCategoria.setText(itemPage.get(position).getNombre());

        // The inflated item is wrapped in a full-size vertical layout. That wrapper is what
        // receives taps and what the pager adds and later removes.
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(itemView);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG ", " " + position);
                // The listener captures the final position. Positions 0, 1 and 2 open
                // ServicioTecnico, Capacitacion and Especificaciones, and any other position does
                // nothing, so a fourth card would need its own case.
                switch (position) {
                    case 0:
                        //ServicioTecnico
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.container, ServicioTecnico.entrar())
                                .commit();
                        break;
                    case 1:
                        //Capacitacion
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.container, Capacitacion.entrar())
                                .commit();
                        break;
                    case 2:
                        //especificaciones
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.container, Especificaciones.entrar())
                                .commit();
                        break;
                }
            }
        });

        container.addView(layout, 0);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the wrapper layout that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
