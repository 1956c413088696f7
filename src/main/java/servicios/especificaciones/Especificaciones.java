/*
 * Fragment that shows the specifications text in Open Sans Light. Its back arrow puts the services
 * menu in the activity's shared container, and its privacy link puts the notice there instead.
 */
package servicios.especificaciones;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarorix.app.R;

import servicios.MenuServicios;

import utilerias.AvisoPrivacidad;
import utilerias.Fuentes;

/**
 * Specifications screen: the privacy notice and a way back to the services menu.
 */
public class Especificaciones extends Fragment {

    /**
     * Static factory the other screens call; it takes no arguments, so the fragment carries no
     * state of its own.
     */
    public static Especificaciones entrar() {
        return new Especificaciones();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View vista = inflater.inflate(R.layout.servicios_especificaciones, container, false);

        TextView
                titulo = vista.findViewById(R.id.especificaciones_titulo),
                texto = vista.findViewById(R.id.especificaciones_texto);

        titulo.setTypeface(Fuentes.openSansLight(getContext()));
        texto.setTypeface(Fuentes.openSansLight(getContext()));

        vista.findViewById(R.id.especificaciones_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a replace without addToBackStack, so the system back key does not return
                // to this screen. 2 is the value this screen hands MenuServicios, where the
                // technical service screen hands it 0.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, MenuServicios.entrar(getContext(), 2))
                        .commit();
            }
        });

        TextView txtAviso = vista.findViewById(R.id.especificaciones_aviso);
        txtAviso.setTypeface(Fuentes.openSansLight(getContext()));
        txtAviso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each screen passes its own name to AvisoPrivacidad; here it is
                // "especificaciones".
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, AvisoPrivacidad.entrar("especificaciones"))
                        .commit();
            }
        });

        return vista;
    }
}
