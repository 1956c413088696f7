/*
 * Fragment of the technical service section that styles four texts and wires four taps. Three of
 * the taps swap the fragment in the activity's container (ticket form, services menu, privacy
 * notice), and the fourth hands a phone number to the dialer.
 */
package servicios.servicio_tecnico;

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

/**
 * Technical service screen: leads to the ticket form, a phone call, the privacy notice and back to
 * the services menu.
 */
public class ServicioTecnico extends Fragment {

    public static ServicioTecnico entrar() {
        return new ServicioTecnico();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.servicios_servicio_tecnico, container, false);

        TextView
                titulo = vista.findViewById(R.id.tecnico_titulo),
                texto = vista.findViewById(R.id.tecnico_texto),
                ticket_titulo = vista.findViewById(R.id.tecnico_txtticket),
                llamar_titulo = vista.findViewById(R.id.tecnico_txtllamar);

        // Each call goes through Fuentes, which creates the face from the assets on demand.
        // getContext() is available here because onCreateView runs while the fragment is attached.
        titulo.setTypeface(Fuentes.openSansLight(getContext()));
        texto.setTypeface(Fuentes.openSansLight(getContext()));
        ticket_titulo.setTypeface(Fuentes.openSansLight(getContext()));
        llamar_titulo.setTypeface(Fuentes.openSansLight(getContext()));

        vista.findViewById(R.id.tecnico_lytTicket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a replace without addToBackStack, so the ticket form takes this screen's
                // place and the system back key will not pop back to it.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, Ticket.entrar())
                        .commit();
            }
        });

        // ACTION_DIAL needs no call permission; Uri.fromParts builds the tel URI from the number
        // text.
        vista.findViewById(R.id.tecnico_lytLlamar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the dialer with the number; the user places the call.
                getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "55 5550 0200", null)));
            }
        });

        vista.findViewById(R.id.tecnico_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is the value this screen hands MenuServicios, where the specifications screen
                // hands it 2.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, MenuServicios.entrar(getContext(), 0))
                        .commit();
            }
        });

        // Passes this screen's name, "tecnico", to AvisoPrivacidad, as each screen passes its own.
        TextView txtAviso = vista.findViewById(R.id.tecnico_aviso);
        txtAviso.setTypeface(Fuentes.openSansLight(getContext()));
        txtAviso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, AvisoPrivacidad.entrar("tecnico"))
                        .commit();
            }
        });

        return vista;
    }
}
