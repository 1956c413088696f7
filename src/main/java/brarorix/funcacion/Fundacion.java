/*
 * Shows the foundation text screen. entrar stores the context statically, and onCreateView
 * inflates the layout, applies the OpenSans fonts to the title, link and body text views, and
 * wires the back arrow.
 */
package brarorix.funcacion;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarorix.app.R;

import brarorix.MenuBrarorix;

import utilerias.Fuentes;

/**
 * Foundation info screen; back returns to MenuBrarorix on page 1.
 */
public class Fundacion extends Fragment {
    /**
     * Static and written only by entrar. onCreateView and the back handler read it, so a Fundacion
     * created without entrar uses whatever context the last entrar call stored.
     */
    static Context mContext;

    public static Fundacion entrar(FragmentManager fragmentManager,Context c) {
        mContext = c;
        return new Fundacion();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.brarorix_fundacion,container,false);
        v.findViewById(R.id.fundacion_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, MenuBrarorix.entrar(mContext,1))
                        .commit();
            }
        });
        TextView title = v.findViewById(R.id.fundacion_titulo);
        title.setTypeface( Fuentes.openSansSemiBold(mContext));
        TextView title2 = v.findViewById(R.id.fundacion_liga);
        title2.setTypeface( Fuentes.openSansSemiBold(mContext));
        TextView text =  v.findViewById(R.id.fundacion_texto);
        text.setTypeface( Fuentes.openSansLight(mContext));

        return v;
    }
}
