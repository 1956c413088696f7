/*
 * Builds the welcome screen as a support Fragment. It reads the first Home record from the default
 * Realm and plays the GIF asset that the record names, or shows a fixed background drawable
 * through Picasso if the GIF can't be opened. Tapping the main_brarorix view swaps this fragment
 * for a Proximidad fragment. The context and activity come from entrar() and live in static
 * fields, so entrar must run before onCreateView, which uses mContext for the font and the click
 * target. Each view creation also sets MainActivity.setMain(true).
 */
package bienvenido;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorix.app.MainActivity;
import com.brarorix.app.R;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;

import modelos.Home;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import proximidad.Proximidad;

import utilerias.Fuentes;

public class Bienvenido extends Fragment {

    /**
     * Static, so every instance shares these values, and the most recent entrar() call sets them
     * for all instances.
     */
    static Context mContext;
    static Activity activity;

    /**
     * Stores the arguments in the static fields rather than in a Bundle, then returns a new, empty
     * fragment.
     */
    public static Bienvenido entrar(Context context, Activity activity) {

        mContext = context;
        Bienvenido.activity = activity;

        Bienvenido fragment = new Bienvenido();
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bienvenido, container, false);
        TextView titulo = (TextView) view.findViewById(R.id.lblBrarorix);
        ImageView imagenHome = (ImageView) view.findViewById(R.id.main_imgHome);
        GifImageView imagenHomeGIF = (GifImageView) view.findViewById(R.id.main_imgHomeGIF);
        // Relies on mContext from entrar(); if entrar was never called this call receives null.
        titulo.setTypeface(Fuentes.openSansSemiBold(mContext));


        Realm realm = Realm.getDefaultInstance();
        Home home = realm.where(Home.class).findFirst();
        String uriHome = "file:///android_asset/" + home.getUrl();

        // Try the animated GIF from assets; fall back to the static drawable if it can't be loaded
        try {
            // The static view is hidden first, so on success only the GIF view is visible.
            imagenHome.setVisibility(View.GONE);
            Log.e("HOME", uriHome);
            // GifDrawable opens the asset by its relative name through the AssetManager, not
            // through uriHome; a missing or unreadable asset throws IOException and leads to the
            // fallback.
            GifDrawable gifDrawable = new GifDrawable( getActivity().getAssets(), home.getUrl() );
            imagenHomeGIF.setImageDrawable(gifDrawable);

        } catch (IOException e) {
            imagenHomeGIF.setVisibility(View.GONE);
            imagenHome.setVisibility(View.VISIBLE);
            // One drawable serves as the image, the placeholder and the error image, so the view
            // shows bg_regadera whether loading succeeds, is pending or fails.
            Picasso.with(getContext())
                    .load(R.drawable.bg_regadera)
                    .placeholder(R.drawable.bg_regadera)
                    .error(R.drawable.bg_regadera)
                    .into(imagenHome);
        }

        view.findViewById(R.id.main_brarorix).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace() without addToBackStack, so Back does not return to this welcome
                // fragment.
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, Proximidad.entrar(mContext))
                        .commit();
            }
        });

        // Runs on every view creation, including after a configuration change.
        MainActivity.setMain(true);

        return view;
    }

    /**
     * Returns a File for homeImg.png in the app's internal files directory when it exists,
     * otherwise null; both paths are built the same way.
     */
    public File recuperarImagen(){
        File archivo=new File(mContext.getFilesDir().getPath() + "/homeImg.png");
        if(!archivo.exists()){
            return null;
        }else{
            return new File(mContext.getFilesDir().getPath() + "/homeImg.png");
        }
    }

}
