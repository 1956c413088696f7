/*
 * Shows the main product menu as a ViewPager whose pages come from the first stored
 * CategoriaPrincipal. entrar stores the starting page in a static field before returning a new
 * instance, and onCreateView jumps to that page, so the latest entrar call decides it. The back
 * arrow returns to Bienvenido, and the search icon opens ListadoProductos with a single-space
 * query. A one-shot side hint is controlled by a flag in the firstTime preferences.
 */
package productos;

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

import io.realm.Realm;

import modelos.CategoriaPrincipal;

import utilerias.Fuentes;
import utilerias.MostrarToast;

public class MenuProductos extends Fragment {


    /**
     * Page to open; ListadoSubCategorias.back passes a category id minus one here.
     */
    static int posicion;

    public static MenuProductos entrar(int posicion) {
        MenuProductos.posicion = posicion;
        return new MenuProductos();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_productos, container, false);

        final SharedPreferences pref = getActivity().getSharedPreferences("firstTime", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();

        // The side hint shows only until the menuProductos flag is first written.
        if (!pref.getBoolean("menuProductos", false)){

            editor.putBoolean("menuProductos", true).apply();

            MostrarToast.mostrarLateral(getActivity());

        }


        view.findViewById(R.id.menuProductos_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        Bienvenido.entrar(getContext(),getActivity())).commit();
            }
        });

        TextView titulo = (TextView) view.findViewById(R.id.textView5);
        titulo.setTypeface(Fuentes.openSansSemiBold(getContext()));

        view.findViewById(R.id.menuProductos_imgBuscador).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        ListadoProductos.entrar(getActivity().getSupportFragmentManager(),getContext(), " ")).commit();
            }
        });


        Realm realm = Realm.getDefaultInstance();
        // findFirst gives the first stored CategoriaPrincipal, or null when none exists, and that
        // result is handed to the pager adapter.
        CategoriaPrincipal categoriaPrincipal = realm.where(CategoriaPrincipal.class).findFirst();

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.menuproductos_pager);
        viewPager.setAdapter(new MenuProductosAdapter(getActivity(),getActivity().getSupportFragmentManager(),categoriaPrincipal));
        // Set after the adapter so the requested page index already exists.
        viewPager.setCurrentItem(posicion);

        return view;
    }
}
