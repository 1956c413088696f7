/*
 * Lists the active furniture categories stored in Realm, headed by a fixed about entry, in a
 * vertical RecyclerView. The fragment manager given to entrar is kept in a static field and passed
 * to MobiliarioMenuAdapter, which uses it to open a category or the info page. A
 * shared-preferences flag makes the scroll hint show only on the first visit.
 */
package productos.menu_mobiliario;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarorix.app.R;

import io.realm.Realm;

import java.util.ArrayList;

import modelos.MobiliarioCategoria;

import productos.MenuProductos;

import utilerias.Fuentes;
import utilerias.MostrarToast;

public class MobiliarioMenu extends Fragment {
    /**
     * Static, so it holds the manager from the latest entrar call; onCreateView hands it to the
     * adapter, so entrar must run before the view is created.
     */
    static FragmentManager supportFragmentManager;
    private RecyclerView.LayoutManager manager;
    private RecyclerView.Adapter adaptador;
    private RecyclerView recycler;

    public static MobiliarioMenu entrar(FragmentManager supFrag) {
        supportFragmentManager = supFrag;
        return new MobiliarioMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.productos_mobiliario_menu, container, false);
        ((TextView) view.findViewById(R.id.menuMobiliario_titulo)).setTypeface(Fuentes.openSansSemiBold(getContext()));
        view.findViewById(R.id.menuMobiliario_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, MenuProductos.entrar(3)).commit();
            }
        });

        // Show the scroll hint only the first time this menu is opened
        SharedPreferences prefs = getActivity().getSharedPreferences("firstTime", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The flag is written before the hint is shown, so the hint appears once even if the user
        // leaves straight away; apply saves in the background.
        if (!prefs.getBoolean("menuMobiliario", false)) {
            editor.putBoolean("menuMobiliario", true).apply();

            MostrarToast.mostrarScroll(getActivity());
        }

        Realm realm = Realm.getDefaultInstance();
        // Only categories with activa true are copied into a plain list, which the adapter can
        // extend without touching Realm.
        ArrayList<MobiliarioCategoria> categorias = new ArrayList<>(realm.where(MobiliarioCategoria.class)
                .equalTo("activa", true)
                .findAll());

        // Index 0 puts the about entry first; the adapter recognises it by name and opens
        // MobiliarioInfo for it.
        categorias.add(0, new MobiliarioCategoria(0, "Acerca de Brarorix Mobiliario", "brarorix mobiliario", "2131230857", R.drawable.logo_mobiliario_circulo, true, null, null));

        recycler = (RecyclerView) view.findViewById(R.id.menuMobiliario_recycler);
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);

        // The adapter receives the activity as its Context for Picasso and the static manager for
        // navigation.
        adaptador = new MobiliarioMenuAdapter(categorias, getActivity(), supportFragmentManager);
        recycler.setAdapter(adaptador);

        return view;
    }
}
