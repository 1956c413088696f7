/*
 * Shows a horizontal pager with one page per active Ambiente record, read from the default Realm
 * and ordered by orden. There is also a back button that returns to the welcome screen. The static
 * entrar factory stores the context and starting page in static fields, and onCreateView reads
 * them later. So entrar must be called before the fragment's view is created, and only the values
 * from the latest call take effect. Two hint toasts appear only on the first visit.
 */
package melvavia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bienvenido.Bienvenido;

import com.brarorix.app.R;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;

import modelos.Ambiente;

import utilerias.Fuentes;
import utilerias.MostrarToast;

public class MenuMelvavia extends Fragment {

    /**
     * Static so other classes can reach the pager, so it always points to the pager of the most
     * recently created view.
     */
    public static ViewPager pagerMelvavia;
    static int id_ambiente;
    static Context mContext;

    /**
     * Both values go into static fields shared by every instance, so a later call overwrites what
     * an earlier, not-yet-shown fragment will read.
     */
    public static MenuMelvavia entrar(Context context, int posicion) {
        MenuMelvavia melvavia = new MenuMelvavia();
        mContext = context;
        id_ambiente = posicion;
        return melvavia;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.menu_melvavia, container, false);
        v.findViewById(R.id.melvavia_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back swaps the whole container for the welcome fragment with no back-stack
                // entry, so this screen cannot be returned to with the system back key.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, Bienvenido.entrar(getContext(), getActivity())).commit();
            }
        });

        // The "melvavia" flag is set before the hints show, so they appear only on the first
        // visit even if the screen closes at once.
        SharedPreferences preferences = getActivity().getSharedPreferences("firstTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editMessage = preferences.edit();
        boolean presentado = preferences.getBoolean("melvavia", false);
        if (!presentado) {
            editMessage.putBoolean("melvavia", true).apply();
            MostrarToast.mostrarLateral(getActivity());
            MostrarToast.mostrarScroll(getActivity());
        }
        ((TextView) v.findViewById(R.id.melvavia_titulo)).setTypeface(Fuentes.openSansSemiBold(mContext));

        Realm realm = Realm.getDefaultInstance();
        // Only records with activo equal to 1 are kept, in ascending orden, and they are copied
        // into an ArrayList. Page indexes therefore follow that order, not the record ids.
        ArrayList<Ambiente> ambiente = new ArrayList<>(realm.where(Ambiente.class).equalTo("activo", 1).sort("orden", Sort.ASCENDING).findAll());
        Log.d("Ambiente", ambiente.size() + "");
        pagerMelvavia = (ViewPager) v.findViewById(R.id.melvavia_pager);
        pagerMelvavia.setAdapter(new MenuMelvaviaAdapter(getActivity(), getActivity().getSupportFragmentManager(), ambiente));
        // id_ambiente is a page index here: a value of 2 opens the third active Ambiente in orden
        // order.
        pagerMelvavia.setCurrentItem(id_ambiente);

        return v;
    }
}
