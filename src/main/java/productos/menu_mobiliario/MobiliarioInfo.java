/*
 * Shows the furniture section's info page and wires its tap targets: back to the furniture menu,
 * the mail form, the phone dialer and the privacy notice. Each target replaces the same container,
 * and the mail form's back arrow returns here.
 */
package productos.menu_mobiliario;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarorix.app.R;

import utilerias.AvisoPrivacidad;
import utilerias.Fuentes;

public class MobiliarioInfo extends Fragment {
    public static MobiliarioInfo entrar() { return new MobiliarioInfo(); }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobiliario_info, container, false);

        view.findViewById(R.id.info_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MobiliarioMenu.entrar stores this manager in a static field that its adapter
                // later uses for item taps, so the manager has to be handed over on each entry.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, MobiliarioMenu.entrar(getActivity().getSupportFragmentManager())).commit();
            }
        });

        view.findViewById(R.id.capacitacion_lytCorreo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MobiliarioCorreo, which links back to this page.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, MobiliarioCorreo.entrar()).commit();
            }
        });

        view.findViewById(R.id.capacitacion_lytLlamar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only places the number in the dialer and leaves the call to the
                // user, so no call permission is required.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "55 5555 0100", null));
                getActivity().startActivity(intent);
            }
        });

        ((TextView) view.findViewById(R.id.info_titulo)).setTypeface(Fuentes.openSansSemiBold(getContext()));
        ((TextView) view.findViewById(R.id.info_texto)).setTypeface(Fuentes.openSansLight(getContext()));
        ((TextView) view.findViewById(R.id.capacitacion_txtcorreo)).setTypeface(Fuentes.openSansLight(getContext()));
        ((TextView) view.findViewById(R.id.capacitacion_txtllamar)).setTypeface(Fuentes.openSansLight(getContext()));

        TextView aviso = (TextView) view.findViewById(R.id.capacitacion_aviso);
        aviso.setTypeface(Fuentes.openSansLight(getContext()));
        aviso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tag "mobiliario", the same string MobiliarioCorreo gives
                // MensajeEnviado.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, AvisoPrivacidad.entrar("mobiliario")).commit();
            }
        });

        return view;
    }
}
