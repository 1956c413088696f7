/*
 * Shows the privacy notice and returns to whichever screen opened it. The caller passes a tag to
 * the static entrar factory, and the back button switches on that tag to pick the fragment to
 * restore.
 */
package utilerias;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarorix.app.R;

import productos.design.DesignInfo;
import productos.menu_mobiliario.MobiliarioInfo;

import servicios.capacitacion.Capacitacion;
import servicios.especificaciones.Especificaciones;
import servicios.servicio_tecnico.ServicioTecnico;

public class AvisoPrivacidad extends Fragment {

    /**
     * Static, so the tag is shared by all instances and the most recent entrar call decides where
     * every open notice goes back to.
     */
    static String bandera;

    public static AvisoPrivacidad entrar(String band) {
        bandera = band;
        return new AvisoPrivacidad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.aviso_privacidad, container, false);

        v.findViewById(R.id.avisoprivacidad_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each recognised tag maps to one screen, for example "tecnico" returns to
                // ServicioTecnico; any other value leaves the back button doing nothing.
                switch (bandera) {
                    case "mobiliario":
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, MobiliarioInfo.entrar()).commit();
                        break;
                    case "tecnico":
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, ServicioTecnico.entrar()).commit();
                        break;
                    case "capacitacion":
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, Capacitacion.entrar()).commit();
                        break;
                    case "especificaciones":
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, Especificaciones.entrar()).commit();
                        break;
                    case "design":
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, DesignInfo.entrar()).commit();
                        break;
                }
            }
        });
        ((TextView) v.findViewById(R.id.avisoprivacidad_titulo)).setTypeface(Fuentes.openSansSemiBold(getContext()));
        ((TextView) v.findViewById(R.id.avisoprivacidad_texto)).setTypeface(Fuentes.openSansLight(getContext()));
        return v;
    }
}
