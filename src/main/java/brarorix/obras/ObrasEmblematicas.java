/*
 * Obras sub-menu fragment. entrar records in a static field which pager page to open. onCreateView
 * builds two ItemPage entries that share one logo, hands them to ObrasAdapter in a ViewPager and
 * selects that page. The back arrow replaces the container with MenuBrarorix on page 0, the Obras
 * emblemáticas entry.
 */
package brarorix.obras;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarorix.app.R;

import brarorix.MenuBrarorix;

import java.util.ArrayList;

import utilerias.Fuentes;
import utilerias.ItemPage;

public class ObrasEmblematicas extends Fragment{
    ArrayList<ItemPage>itemPage = new ArrayList<>();
    /**
     * Static, so the value passed to the last entrar call applies to the next view created; 0
     * selects Obras en México and 1 selects Obras en el Mundo.
     */
    static int posicion;
    public static ObrasEmblematicas entrar(int pager) {
        posicion = pager;
        return new ObrasEmblematicas();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.brarorix_obras,container,false);

        v.findViewById(R.id.obras_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, MenuBrarorix.entrar(getContext(),0))
                        .commit();

            }
        });

        TextView titulo = (TextView) v.findViewById(R.id.obras_titulo);
        titulo.setTypeface(Fuentes.openSansSemiBold(getContext()));

        itemPage.add( new ItemPage( 0,R.drawable.logo_obras,"Obras en México" ) );
        itemPage.add( new ItemPage( 1,R.drawable.logo_obras,"Obras en el Mundo" ) );
        ViewPager mViewPager = v.findViewById(R.id.menuhelvex_pager);
        ObrasAdapter obrasAdapter = new ObrasAdapter(getContext(),getActivity().getSupportFragmentManager(),itemPage);
        mViewPager.setAdapter(obrasAdapter);
        mViewPager.setCurrentItem(posicion);
        return v;
    }
}
