/*
 * Shows the services menu: a pager of three cards plus a back button that replaces this screen
 * with Bienvenido. entrar stores a context and a start page in static fields. onCreateView then
 * builds the card list, hands it to MenuServiciosAdapter and moves the pager to that page. A
 * one-time hint toast appears on the first visit.
 */
package servicios;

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

public class MenuServicios extends Fragment {

    static Context mContext;
    /**
     * Index of the card shown first. Capacitacion passes 1 so the pager opens on the
     * "Capacitación" card.
     */
    static int posicion;
    ArrayList<ItemPage> itemPage = new ArrayList<>();
    static ViewPager pagerServicios;

    public static MenuServicios entrar(Context context, int i) {
        mContext = context;
        posicion = i;
        return new MenuServicios();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.menu_servicios, container, false);

        SharedPreferences sp = getActivity().getSharedPreferences("firstTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The flag lives in the private "firstTime" preferences and is written before the toast
        // shows. So the hint appears once, even across app restarts.
        if (sp.getBoolean("menuServicios", false) == false) {
            editor.putBoolean("menuServicios", true).apply();
            MostrarToast.mostrarLateral(getActivity());
        }

        // Order matters because the adapter dispatches clicks by list position. Index 0, 1 and 2
        // must stay Servicio Técnico, Capacitación and Especificaciones, whatever number each
        // ItemPage holds.
        itemPage.add(new ItemPage(0, R.drawable.logo_servicio, "Servicio Técnico"));
        itemPage.add(new ItemPage(1, R.drawable.logo_capcitacion_con_circulo, "Capacitación"));
        itemPage.add(new ItemPage(1, R.drawable.logo_obras, "Especificaciones"));

        vista.findViewById(R.id.menuservicios_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, Bienvenido.entrar(getContext(), getActivity()))
                        .commit();
            }
        });

        TextView titulo = vista.findViewById(R.id.menuservicios_titulo);
        titulo.setTypeface(Fuentes.openSansSemiBold(getContext()));

        pagerServicios = vista.findViewById(R.id.menuservicios_pager);
        pagerServicios.setAdapter(new MenuServiciosAdapter(getContext(), getActivity().getSupportFragmentManager(), itemPage));
        pagerServicios.setCurrentItem(posicion);

        return vista;
    }
}
