/*
 * Shows a confirmation screen with two lines of text and a ticket line. Its back button then
 * returns to the screen named by an origin tag. Callers go through entrar, which stores the texts
 * and the tag in static fields, and onCreateView reads those fields. Because the fields are
 * static, every instance shows the values from the latest entrar call. The tag picks which
 * fragment replaces this one in the activity's container.
 */
package servicios;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import utilerias.Fuentes;

public class MensajeEnviado extends Fragment {

    /**
     * Shared by all instances and written only by entrar. They keep their values after this screen
     * closes, until the next entrar call.
     */
    static String
            txtUno,
            txtDos,
            tickets,
            procedenci;

    /**
     * Must run before the view is created, because onCreateView reads the fields set here. origen
     * must not be null, since the back handler switches on it.
     */
    public static MensajeEnviado entrar(String uno, String dos, String ticket, String origen) {
        txtUno=uno;
        txtDos=dos;
        tickets=ticket;
        procedenci=origen;
        return new MensajeEnviado();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.servicios_mensaje_enviado, container, false);

        TextView
                texto1 = vista.findViewById(R.id.enviado_textouno),
                texto2 = vista.findViewById(R.id.enviado_textodos),
                numero = vista.findViewById(R.id.enviado_ticket);

        texto1.setTypeface(Fuentes.openSansSemiBold(getContext()));
        texto2.setTypeface(Fuentes.openSansLight(getContext()));
        numero.setTypeface(Fuentes.openSansLight(getContext()));
        texto1.setText(txtUno);
        texto2.setText(txtDos);
        // CapacitacionCorreo passes an empty ticket, so this line is blank when arriving from that
        // form.
        numero.setText(tickets);

        vista.findViewById(R.id.enviado_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tag maps to one fragment; for example "capacitacion" goes back to
                // Capacitacion and "design" to DesignInfo. A tag matching no case leaves the back
                // button doing nothing.
                switch (procedenci) {
                    case "ticket":
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, ServicioTecnico.entrar())
                                .commit();
                        break;
                    case "capacitacion":
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, Capacitacion.entrar())
                                .commit();
                        break;
                    case "especificaciones":
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, Especificaciones.entrar())
                                .commit();
                        break;
                    case "mobiliario":
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, MobiliarioInfo.entrar())
                                .commit();
                        break;
                    case "design":
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, DesignInfo.entrar())
                                .commit();
                        break;
                }
            }
        });

        return vista;
    }
}
