/*
 * Builds the two-page menu screen: entrar stores a context and a starting page in static fields,
 * then onCreateView inflates the layout, shows a one-time side hint, wires the back arrow to the
 * Bienvenido screen and passes a two-item list to MenuBrarorixAdapter inside a ViewPager.
 * Fundacion, ObrasEmblematicas and ObrasListado come back here through entrar with page 1 or 0, so
 * the pager reopens on the page the user left.
 */
package brarorix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bienvenido.Bienvenido;

import com.brarorix.app.R;

import java.util.ArrayList;

import utilerias.Fuentes;
import utilerias.ItemPage;
import utilerias.MostrarToast;

/**
 * Menu with two pages, Obras emblemáticas and Fundación Brarorix, shown in a ViewPager.
 */
public class MenuBrarorix extends Fragment{
    /**
     * Shared by every instance, so entrar must run before onCreateView; the fonts and the adapter
     * both read it.
     */
    static Context mContext;
    ArrayList<ItemPage> itemPage = new ArrayList<>();
    /**
     * Index of the page to open first: 0 is Obras emblemáticas and 1 is Fundación Brarorix,
     * following the order the items are added below.
     */
    static int posicion;
    public static MenuBrarorix entrar(Context c,int option) {
        mContext = c;
        posicion = option;
        return new MenuBrarorix();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.menu_brarorix,container,false);

        SharedPreferences sp = getActivity().getSharedPreferences("firstTime",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        // The flag sits in the "firstTime" preferences file and is written before the toast shows,
        // so the hint appears only on the first visit.
        if (!sp.getBoolean("menuBrarorix", false)) {
            spe.putBoolean("menuBrarorix", true).apply();
            MostrarToast.mostrarLateral(getActivity());
        }

        v.findViewById(R.id.brarorix_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, Bienvenido.entrar(getContext(),getActivity()))
                        .commit();
            }
        });

        itemPage.add( new ItemPage( 0,R.drawable.logo_obras_emblematicas,"Obras emblemáticas" ) );
        itemPage.add( new ItemPage( 1,R.drawable.logo_helvexfundacion,"Fundación Brarorix" ) );
        TextView title =  v.findViewById(R.id.brarorix_titulo);
        title.setTypeface( Fuentes.openSansSemiBold(mContext));

        ViewPager mViewPager = (ViewPager) v.findViewById(R.id.menuhelvex_pager);
        MenuBrarorixAdapter brarorixAdapter = new MenuBrarorixAdapter(mContext,getActivity().getSupportFragmentManager(),itemPage);
        mViewPager.setAdapter(brarorixAdapter);
        mViewPager.setCurrentItem(posicion);
        return v;
    }
}
