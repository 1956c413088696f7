/*
 * Shows the Capacitacion screen with all its text in one light font and four tap targets. These
 * are the email form, the phone dialer, back to MenuServicios, and AvisoPrivacidad. Each target
 * either replaces this fragment in the activity's container or starts the dialer. The screen keeps
 * no state of its own.
 */
package servicios.capacitacion;

import android.content.Intent;
import android.net.Uri;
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

public class Capacitacion extends Fragment {

    /**
     * Returns a fresh instance each time; this screen takes no arguments.
     */
    public static Capacitacion entrar() {
        return new Capacitacion();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.servicios_capacitacion, container, false);

        TextView
                titulo = vista.findViewById(R.id.capacitacion_titulo),
                texto = vista.findViewById(R.id.capacitacion_texto),
                correo_titulo = vista.findViewById(R.id.capacitacion_txtcorreo),
                llamar_titulo = vista.findViewById(R.id.capacitacion_txtllamar);

        titulo.setTypeface(Fuentes.openSansLight(getContext()));
        texto.setTypeface(Fuentes.openSansLight(getContext()));
        correo_titulo.setTypeface(Fuentes.openSansLight(getContext()));
        llamar_titulo.setTypeface(Fuentes.openSansLight(getContext()));

        vista.findViewById(R.id.capacitacion_lytCorreo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container,CapacitacionCorreo.entrar())
                        .commit();
            }
        });

        vista.findViewById(R.id.capacitacion_lytLlamar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the fixed number filled in. The user
                // still places the call, so no call permission is needed. Uri.fromParts builds the
                // tel: URI from the scheme and the number.
                getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "55 5550 0100", null)));
            }
        });

        vista.findViewById(R.id.capacitacion_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 1 makes the services pager open on the "Capacitación" card, the one
                // that led here.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, MenuServicios.entrar(getContext(), 1))
                        .commit();
            }
        });

        TextView txtAviso = vista.findViewById(R.id.capacitacion_aviso);
        txtAviso.setTypeface(Fuentes.openSansLight(getContext()));
        txtAviso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes "capacitacion" to AvisoPrivacidad.entrar, the same tag CapacitacionCorreo
                // hands to MensajeEnviado as its origin.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, AvisoPrivacidad.entrar("capacitacion"))
                        .commit();
            }
        });

        return vista;
    }
}
