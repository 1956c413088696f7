/*
 * Shows the active promotions in a swipeable pager, ordered by their orden field ascending.
 * onCreateView shows a one-time side hint tracked in the "firstTime" preferences and wires the
 * back button to return to Bienvenido. It then loads promotions with activo equal to 1 from Realm
 * and hands a copied list to MenuPromocionesAdapter. onCreateView itself uses getActivity and
 * getContext rather than the stored context.
 */
package promociones;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bienvenido.Bienvenido;

import com.brarorix.app.R;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import modelos.Promociones;

import utilerias.Fuentes;
import utilerias.MostrarToast;

public class MenuPromociones extends Fragment {
    static Context mContext;
    ViewPager pagerPromociones;

    public MenuPromociones() {
        // Required empty public constructor
    }

    /**
     * The context is kept in a static field, so it outlives this instance and is shared by every
     * instance.
     */
    public static MenuPromociones entrar(Context context) {
        MenuPromociones.mContext = context;
        return new MenuPromociones();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_promociones, container, false);
        SharedPreferences settings = getActivity().getSharedPreferences("firstTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The key "menuPromociones" is separate from other screens' keys in the same preferences
        // file, so each screen's hint shows once independently.
        if (!settings.getBoolean("menuPromociones", false)) {
            editor.putBoolean("menuPromociones", true).apply();
            MostrarToast.mostrarLateral(getActivity());
        }
        view.findViewById(R.id.promocion_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Replacing the content of R.id.container without adding a back-stack entry
                // discards this fragment instead of stacking it.
                fragmentManager.beginTransaction().replace(R.id.container, Bienvenido.entrar(getContext(), getActivity())).commit();
            }
        });

        final ArrayList<Promociones> promociones;
        TextView tituloPromociones = (TextView) view.findViewById(R.id.promociones_titulo);
        tituloPromociones.setTypeface(Fuentes.openSansSemiBold(getContext()));

        final Realm realm = Realm.getDefaultInstance();
        // For example, active promotions with orden 3, 1 and 2 come back as 1, 2, 3, and that
        // becomes the page order in the adapter.
        RealmResults<Promociones> mPromocion = realm.where(Promociones.class).equalTo("activo", 1).sort("orden", Sort.ASCENDING).findAll();
        // Copied into a plain ArrayList so the adapter gets an ordinary indexed list.
        promociones = new ArrayList<>(mPromocion);
        pagerPromociones = (ViewPager) view.findViewById(R.id.promociones_pager);
        pagerPromociones.setAdapter(new MenuPromocionesAdapter(getActivity(), getActivity().getSupportFragmentManager(), promociones));


        return view;

    }
}
