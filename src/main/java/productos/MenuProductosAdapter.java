/*
 * Builds one ViewPager page per category in principal's data list. Each page inflates
 * item_menu_productos, shows a fixed logo for positions 0 to 3, and is wrapped in a full-size
 * vertical LinearLayout. That wrapper is both the page view and the key the pager gets back.
 * Tapping a page replaces the fragment in R.id.container through the supplied FragmentManager:
 * position 3 opens MobiliarioMenu, and every other position opens ListadoSubCategorias for that
 * category.
 */
package productos;

import android.app.Activity;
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

import java.util.ArrayList;

import modelos.Categoria;
import modelos.CategoriaPrincipal;

import productos.menu_mobiliario.MobiliarioMenu;

import utilerias.ItemPage;

public class MenuProductosAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater inflater;
    CategoriaPrincipal principal;
    Activity activity;
    FragmentManager supportFragmentManager;
    /**
     * Reassigned on every instantiateItem, so it only refers to the image of the most recently
     * built page.
     */
    ImageView imgCategoria;

    public MenuProductosAdapter(Context context
            , FragmentManager supportFragmentManager, CategoriaPrincipal principal) {
        this.mContext = context;
        this.supportFragmentManager = supportFragmentManager;
        inflater = LayoutInflater.from(context);
        this.principal = principal;
    }

    @Override
    public int getCount() {
        // Page count follows the category list, but logos come from itemPage, which holds four
        // fixed entries, so positions past 3 have no logo (the layout's noimagen).
        return principal.getData().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the wrapping LinearLayout as the page key, so a view matches its
        // key only when it is that same object.
        return view.equals(object);
    }

    /**
     * Logo table indexed by page position; imagenes() fills it.
     */
    ArrayList<ItemPage> itemPage = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = inflater.inflate(R.layout.item_menu_productos, container, false);

        // Each call appends another four logos, so the list grows with every page built. Lookups
        // only use indexes 0 to 3, which always hit the first four entries added.
        imagenes();

        imgCategoria = (ImageView) view.findViewById(R.id.item_categoria_img);
        // Guards the lookup so categories beyond the four logos keep the layout's default image
        // instead of reading past the first batch.
        if (position < 4)
            imgCategoria.setImageResource(itemPage.get(position).getImagen());

        // The wrapper, not the inflated view, carries the click listener and is handed to the
        // container.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.addView(view);

        // position is captured as final, so each page's listener always opens the category it was
        // built for, even after the pager reuses slots.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG ", " " + position + " " + principal.getData().get(position).getNombre());
                // Position 3 is routed to the furniture menu rather than to a subcategory list,
                // whatever category sits there in the data.
                if(position==3){
                    Log.e("Mobiliario",""+position);
                    supportFragmentManager.beginTransaction().replace(R.id.container, MobiliarioMenu.entrar(supportFragmentManager))
                            .commit();
                }else {
                    Categoria catP=principal.getData().get(position);
                    Log.e("TAG 2 ", " " + catP.getId() + " " + catP.getNombre());
                    // Passes false and a null parent subcategory, marking this as the first level
                    // below the main category.
                    supportFragmentManager.beginTransaction().replace(R.id.container,
                            ListadoSubCategorias.entrar(supportFragmentManager,
                                    mContext,
                                    principal.getData().get(position).getSubcategorias(),
                                    position, false, catP, null)).commit();

                }
            }
        });


        // Inserting at index 0 keeps pager order independent of child order; destroyItem removes
        // by object, not by index.
        container.addView(linearLayout, 0);

        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the LinearLayout returned by instantiateItem, so it is exactly the child that
        // was added.
        container.removeView((View) object);
    }

    /**
     * Logos are paired with positions 0 to 3 in order: a page at position 2 shows logo_proyecta.
     */
    public void imagenes() {
        itemPage.add(new ItemPage(0, R.drawable.logo_garantia, "logo_garantia"));
        itemPage.add(new ItemPage(1, R.drawable.logo_designers, "logo_designers"));
        itemPage.add(new ItemPage(2,R.drawable.logo_proyecta,"logo_proyecta"));
        itemPage.add(new ItemPage(3,R.drawable.logo_mobiliario,"logo_mobiliario"));
    }
}
