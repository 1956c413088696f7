/*
 * Builds a list of catalog images that have no saved file in the app's internal files directory,
 * then removes the loading fragment in the main_load container. The static factory stores the
 * activity and the fragment manager in static fields, and onCreateView and arregloImagenes read
 * those fields, so the fragment must be created through entrar. onCreateView takes a screen-dim
 * wake lock, opens the default Realm, and fills imagenesArrayList from six Realm model types. It
 * then either starts a thread that posts the removal to the main thread or, when nothing is
 * missing, shows a toast and removes the fragment at once.
 */
package utilerias;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brarorix.app.R;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;

import modelos.Ambiente;
import modelos.Imagenes;
import modelos.Mobiliario;
import modelos.MobiliarioCategoria;
import modelos.Obras;
import modelos.Producto;
import modelos.SubCategoria;

public class
Load extends Fragment
{
    // PROGRESBAR
    ProgressBar progressBar;
    TextView progressText;
    TextView totalText;
    /**
     * Bound to the looper of the thread that constructs the fragment; the worker thread posts the
     * fragment removal through it.
     */
    private Handler handler = new Handler();

    // Referencia Activity
    static Activity mContext;
    /**
     * Static fields are shared by every Load instance and keep the values from the last call to
     * entrar.
     */
    static FragmentManager supportFragmentManager;

    private Realm realm;

    protected PowerManager.WakeLock wakelock;

    // CONSTRUCTOR DE INSTANCIA !!
    public static Load entrar(Activity activity, FragmentManager fm)
    {
        supportFragmentManager = fm;
        mContext = activity;
        return new Load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.load, container, false);
        final PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // The lock is acquired here and again in onResume, and released in onDestroy and
        // onSaveInstanceState. It is not reference-counted, so one release frees it however many
        // acquires came before.
        this.wakelock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "etiqueta");
        this.wakelock.setReferenceCounted(false);
        this.wakelock.acquire();
        progressBar = (ProgressBar) v.findViewById(R.id.load_progressbar);
        progressText = (TextView) v.findViewById(R.id.load_progressText);
        totalText = (TextView) v.findViewById(R.id.load_totalText);

        // Realm must be initialized before getDefaultInstance, and realm must be set before
        // arregloImagenes queries it.
        Realm.init(getContext());
        realm = Realm.getDefaultInstance();

        // The list is a field that is never cleared here, so each call adds entries to those
        // already in it.
        arregloImagenes();

        // For example, if two products and one room have no saved file, the size is 3 and the
        // thread branch runs. With a size of 0, the else branch shows the toast and removes the
        // fragment synchronously.
        if (imagenesArrayList.size() >= 1) {

            Thread thread = new Thread(new Runnable()
            {

                @Override
                public void run() {
                    Log.e("TAMAÑO DE DESCARGA",""+ imagenesArrayList.size());

                    // FragmentManager is not thread-safe, so the transaction is posted to the main
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // findFragmentById returns whatever fragment currently sits in
                            // R.id.main_load, which is expected to be this Load fragment.
                            supportFragmentManager.beginTransaction()
                                    .remove(supportFragmentManager.findFragmentById(R.id.main_load))
                                    .commit();
                        }
                    });



                }
            });

            thread.start();

        } else {

            Toast.makeText(getActivity(), "Aplicación Actualizada", Toast.LENGTH_SHORT).show();
            // Runs directly on the main thread inside onCreateView, because no work was queued.
            supportFragmentManager.beginTransaction()
                    .remove(supportFragmentManager.findFragmentById(R.id.main_load))
                    .commit();
        }



        return v;
    }


    /**
     * ARREGLO DE IMAGENES
     */

    final ArrayList<Imagenes> imagenesArrayList = new ArrayList<>();

    /**
     * For each model type, it takes every row and adds an Imagenes entry (prefix, id, image URL)
     * when no PNG file named from a per-type prefix and the row id exists in the files directory.
     * For example, a Producto with id 12 is checked as producto_12.png.
     */
    public void arregloImagenes(){


        // Each query's RealmResults is copied into an ArrayList, so the loops index a fixed list
        // rather than the live results.
        ArrayList<SubCategoria> imgSubCategoria = new ArrayList<>(realm.where(SubCategoria.class).findAll());
        ArrayList<Producto> imgProducto = new ArrayList<>(realm.where(Producto.class).findAll());
        ArrayList<Obras> imgObra = new ArrayList<>(realm.where(Obras.class).findAll());
        ArrayList<MobiliarioCategoria> imgMobiliariosCateg = new ArrayList<>(realm.where(MobiliarioCategoria.class).findAll());
        ArrayList<Mobiliario> imgMobiliario = new ArrayList<>(realm.where(Mobiliario.class).findAll());
        ArrayList<Ambiente> imgAmbiente = new ArrayList<>(realm.where(Ambiente.class).findAll());

        // Creates the directory on external storage if it is absent; the loops below check for
        // files in internal storage instead.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PruebaBrarorix";
        File fp = new File(path);
        if (!fp.exists()){
            fp.mkdirs();
        }

        for (int i = 0; i < imgSubCategoria.size(); i++) {


                File subFile = new File(mContext.getFilesDir().getPath()+"/subcategoria_"+imgSubCategoria.get(i).getId()+".png");

            if (!subFile.exists()){
                imagenesArrayList.add(new Imagenes("subcategoria_",imgSubCategoria.get(i).getId(),imgSubCategoria.get(i).getUrl_imagen()));
                Log.e("subcategoria",imgSubCategoria.get(i).getId()+" "+imgSubCategoria.get(i).getUrl_imagen());
            }

        }

        for (int i = 0; i < imgProducto.size(); i++) {

            File subFile = new File(mContext.getFilesDir().getPath()+"/producto_"+imgProducto.get(i).getId()+".png");

            if (!subFile.exists()){
                imagenesArrayList.add(new Imagenes("producto_",imgProducto.get(i).getId(),imgProducto.get(i).getUrl_imagen()));
                Log.d("producto",imgProducto.get(i).getId()+" "+imgProducto.get(i).getUrl_imagen());
            }

        }

        for (int i = 0; i < imgObra.size(); i++) {

            File subFile = new File(mContext.getFilesDir().getPath()+"/obra_"+imgObra.get(i).getId()+".png");

            if (!subFile.exists()){
                // Obras takes its URL from getImagen rather than getUrl_imagen.
                imagenesArrayList.add(new Imagenes("obra_o",imgObra.get(i).getId(),imgObra.get(i).getImagen()));
                Log.e("obra",imgObra.get(i).getId()+" "+imgObra.get(i).getImagen());
            }

        }

        for (int i = 0; i < imgMobiliario.size(); i++) {

            File subFile = new File(mContext.getFilesDir().getPath()+"/mobiliario_"+imgMobiliario.get(i).getId()+".png");

            if (!subFile.exists()){
                imagenesArrayList.add(new Imagenes("mobiliario_",imgMobiliario.get(i).getId(),imgMobiliario.get(i).getUrl_imagen()));
                Log.e("mobiliario",imgMobiliario.get(i).getId()+" "+imgMobiliario.get(i).getUrl_imagen());
            }

        }

        for (int i = 0; i < imgMobiliariosCateg.size(); i++) {
            // The prefix is followed directly by the id, so category 4 maps to mobiliario_c4.png.
            // That name differs from mobiliario_4.png, which Mobiliario rows use.
            File subFile = new File(mContext.getFilesDir().getPath()+"/mobiliario_c"+imgMobiliariosCateg.get(i).getId()+".png");

            if (!subFile.exists()){
                imagenesArrayList.add(new Imagenes("mobiliario_c",imgMobiliariosCateg.get(i).getId(),imgMobiliariosCateg.get(i).getUrl_imagen()));
                Log.e("mobiliario_c",imgMobiliariosCateg.get(i).getId()+" "+imgMobiliariosCateg.get(i).getUrl_imagen());
            }
        }

        for (int i = 0; i < imgAmbiente.size(); i++) {
            File subFile = new File(mContext.getFilesDir().getPath()+"/ambientes_"+imgAmbiente.get(i).getId()+".png");

            if (!subFile.exists()){
                imagenesArrayList.add(new Imagenes("ambientes_",imgAmbiente.get(i).getId(),imgAmbiente.get(i).getUrl_imagen()));
                Log.e("ambientes_",imgAmbiente.get(i).getId()+" "+imgAmbiente.get(i).getUrl_imagen());
            }
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.wakelock.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.wakelock.acquire();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.wakelock.release();
    }


}
