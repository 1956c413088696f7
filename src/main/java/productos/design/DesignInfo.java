/*
 * Shows the design section's info page and routes its four tap targets: back to a subcategory
 * list, the mail form, the phone dialer and the privacy notice. The data for the back target is
 * read from the default Realm when the view is created and only used when back is tapped. Every
 * route replaces the same container, so each screen stands in for this one rather than stacking on
 * it.
 */
package productos.design;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarorix.app.R;

import io.realm.Realm;

import modelos.CategoriaPrincipal;

import productos.ListadoSubCategorias;

import utilerias.AvisoPrivacidad;
import utilerias.Fuentes;

public class DesignInfo extends Fragment {
    /**
     * Takes no arguments; DesignCorreo's back arrow uses it to return here.
     */
    public static DesignInfo entrar() {
        return new DesignInfo();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.design_info, container, false);

        // Only the first stored CategoriaPrincipal is used, and the back handler reads element 1
        // of its data list, so that list needs at least two entries or the tap throws
        // IndexOutOfBoundsException.
        Realm realm = Realm.getDefaultInstance();
        final CategoriaPrincipal principal = realm.where(CategoriaPrincipal.class).findFirst();

        view.findViewById(R.id.info_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is rebuilt from that entry's subcategories plus the entry itself, with
                // the fixed values 2, false and null as the remaining arguments.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, ListadoSubCategorias.entrar(getActivity().getSupportFragmentManager(), getContext(), principal.getData().get(1).getSubcategorias(), 2, false, principal.getData().get(1), null)).commit();
            }
        });

        view.findViewById(R.id.capacitacion_lytCorreo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the contact form, whose back arrow leads back to this page.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, DesignCorreo.entrar()).commit();
            }
        });

        view.findViewById(R.id.capacitacion_lytLlamar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills the dialer with the number; the user still places the
                // call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "55550100", null));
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
                // The tag "design" matches the one DesignCorreo hands to MensajeEnviado, so both
                // screens receive the same section string.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, AvisoPrivacidad.entrar("design")).commit();
            }
        });

        return view;
    }
}
