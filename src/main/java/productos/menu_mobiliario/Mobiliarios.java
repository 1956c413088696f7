/*
 * Shows one furniture category as a swipeable pager of its items, with a hidden description panel
 * that two info icons toggle. The category name comes from entrar, which stores it and a fragment
 * manager in static fields before creating the fragment, so onCreateView reads whatever the last
 * entrar call set. onCreateView queries Realm for the category's items and its category record,
 * hands both to MobiliariosAdapter, and wires the back button to return to MobiliarioMenu. A
 * first-visit flag in the "firstTime" preferences makes the side hint show only once per install.
 */
package productos.menu_mobiliario;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorix.app.R;

import io.realm.Realm;

import java.util.ArrayList;

import modelos.Mobiliario;
import modelos.MobiliarioCategoria;

import utilerias.Fuentes;
import utilerias.MostrarToast;

public class Mobiliarios extends Fragment {
    /**
     * Static, so every instance shares the values from the latest entrar call; onCreateView itself
     * uses the activity's fragment manager rather than this one.
     */
    static FragmentManager supportFragmentManager;
    static String cat;
    /**
     * Public and static, so these always refer to the views of the most recently created instance.
     */
    public static ViewPager pagerMobiliario;
    public static ImageView info_mobiliario, info_mobiliario_rojo;

    public Mobiliarios() {
        // Required empty public constructor
    }

    /**
     * Sets cat before the fragment's view is created, because onCreateView uses it for the title
     * and both Realm queries.
     */
    public static Mobiliarios entrar(FragmentManager supportFragmentManager, String cat) {
        Mobiliarios.supportFragmentManager = supportFragmentManager;
        Mobiliarios.cat = cat;
        return new Mobiliarios();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobiliarios, container, false);
        SharedPreferences settings = getActivity().getSharedPreferences("firstTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The flag is written before the hint is shown. On a first visit it reads false, stores
        // true and shows the hint; later visits read true and skip it.
        if (!settings.getBoolean("mobiliario", false)) {
            editor.putBoolean("mobiliario", true).apply();
            MostrarToast.mostrarLateral(getActivity());
        }

        info_mobiliario = (ImageView) view.findViewById(R.id.mobiliario_info);
        info_mobiliario_rojo = (ImageView) view.findViewById(R.id.mobiliario_info_rojo);

        TextView txtMobiliario;

        TextView txtTitulo = (TextView) view.findViewById(R.id.mobiliario_titulo);
        txtTitulo.setTypeface(Fuentes.openSansSemiBold(getContext()));
        txtTitulo.setText(cat);

        txtMobiliario = (TextView) view.findViewById(R.id.item_mobiliario_txt);
        txtMobiliario.setTypeface(Fuentes.openSansLight(getContext()));

        view.findViewById(R.id.mobiliario_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, MobiliarioMenu.entrar(getActivity().getSupportFragmentManager())).commit();
            }
        });

        final ArrayList<Mobiliario> mobiliarios;
        MobiliarioCategoria mobiliarioCategoria;

        Realm realm = Realm.getDefaultInstance();
        // Copies the Realm results into a plain list for the adapter, matching items whose
        // categoria_mobiliario equals the category name.
        mobiliarios = new ArrayList<>(realm.where(Mobiliario.class).equalTo("categoria_mobiliario", cat).findAll());
        // The description read below assumes a category record whose nombre equals cat exists.
        mobiliarioCategoria = realm.where(MobiliarioCategoria.class).equalTo("nombre", cat).findFirst();
        pagerMobiliario = (ViewPager) view.findViewById(R.id.mobiliario_pager);
        pagerMobiliario.setAdapter(new MobiliariosAdapter(getActivity(), getActivity().getSupportFragmentManager(), mobiliarios, mobiliarioCategoria));

        txtMobiliario.setText(mobiliarioCategoria.getDescripcion());
        // Starts in pager mode, with the description and the red icon hidden; the two listeners
        // below swap between this state and description mode.
        txtMobiliario.setVisibility(View.GONE);
        info_mobiliario_rojo.setVisibility(View.GONE);

        info_mobiliario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Description mode hides the pager and the plain icon and shows the text and the
                // red icon; the red icon's listener restores pager mode exactly.
                pagerMobiliario.setVisibility(View.GONE);
                txtMobiliario.setVisibility(View.VISIBLE);
                info_mobiliario_rojo.setVisibility(View.VISIBLE);
                info_mobiliario.setVisibility(View.GONE);
            }
        });
        info_mobiliario_rojo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerMobiliario.setVisibility(View.VISIBLE);
                txtMobiliario.setVisibility(View.GONE);
                info_mobiliario.setVisibility(View.VISIBLE);
                info_mobiliario_rojo.setVisibility(View.GONE);
            }
        });

        return view;
    }
}
