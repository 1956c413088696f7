/*
 * Lists the active obras in a two-column grid. onCreateView shows a one-time scroll hint and wires
 * the back arrow to MenuBrarorix on page 0. It then queries Realm for Obras whose activo equals 1,
 * sorted by orden ascending, and passes the results as an ArrayList to ObrasListadoAdapter. The
 * grid is put into expanded mode and the intro text is hidden.
 */
package brarorix.obras;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarorix.app.R;

import brarorix.MenuBrarorix;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;

import modelos.Obras;

import utilerias.ExpandableHeightGridView;
import utilerias.Fuentes;
import utilerias.MostrarToast;

public class ObrasListado extends Fragment {
    public static ObrasListado entrar() {
        return new ObrasListado();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.obra_lista, container, false);

        // SharedPreferences para mostrar el aviso solo la primera vez que se abre esta pantalla
        SharedPreferences sp = getActivity().getSharedPreferences("firstTime",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        // The scroll hint shows only the first time; the "brarorix" key sits in the same preferences
        // file as the menu's "menuBrarorix" key.
        if (!sp.getBoolean("brarorix", false)) {
            spe.putBoolean("brarorix", true).apply();
            MostrarToast.mostrarScroll(getActivity());
        }

        v.findViewById(R.id.obraslistado_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, MenuBrarorix.entrar(getContext(),0))
                        .commit();
            }
        });

        ExpandableHeightGridView mListado = (ExpandableHeightGridView) v.findViewById(R.id.obraslistado_grid);
        TextView titulo = (TextView) v.findViewById(R.id.obraslistado_titulo);
        titulo.setTypeface(Fuentes.openSansSemiBold(getContext()));
        TextView texto = (TextView) v.findViewById(R.id.obraslistado_texto);
        texto.setTypeface(Fuentes.openSansLight(getContext()));

        // Opens the database from the default configuration most recently set with
        // Realm.setDefaultConfiguration.
        final Realm realm = Realm.getDefaultInstance();
        titulo.setText("Obras emblemáticas");
        // Copying into an ArrayList fixes which rows the list holds at query time, and an empty
        // result gives an empty grid. For example, active rows with orden 3, 1 and 2 appear as 1,
        // 2, 3, and a row with activo 0 is left out.
        final ArrayList<Obras> principal = new ArrayList<Obras>(realm.where(Obras.class).equalTo("activo",1).sort("orden",Sort.ASCENDING).findAll());
        texto.setVisibility(View.GONE);
        mListado.setNumColumns(2);
        mListado.setAdapter(new ObrasListadoAdapter(getActivity(),principal));
        mListado.setExpanded(true);
        return v;
    }
}
