/*
 * Hosts the app's main screen: a row of five image buttons that swap fragments in one container,
 * starting with the welcome fragment, plus a step that downloads missing or outdated images.
 * onCreate fills the static btnList, wires the clicks and opens the default Realm.
 * enableClickForButton and setMain both index that list and the two image arrays by the same
 * position. descargaTotal calls arregloImagenes to queue images into imagenesArrayList, hands the
 * queue to DescargarImagenes on a worker thread, and records the current VersionApp as a
 * VersionImagen. A "descarga" preference decides whether the progress dialog or only the main
 * progress bar is shown.
 */
package com.brarorix.app;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import bienvenido.Bienvenido;

import brarorix.MenuBrarorix;

import melvavia.MenuMelvavia;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;

import modelos.Ambiente;
import modelos.Imagenes;
import modelos.Mobiliario;
import modelos.MobiliarioCategoria;
import modelos.Obras;
import modelos.Producto;
import modelos.Promociones;
import modelos.SubCategoria;
import modelos.VersionApp;
import modelos.VersionImagen;

import productos.MenuProductos;

import promociones.MenuPromociones;

import servicios.MenuServicios;

import utilerias.DescargarImagenes;

public class MainActivity extends FragmentActivity {
    /**
     * Window in milliseconds within which a second Back press exits; see onBackPressed.
     */
    private static final int INTERVALO=2000;

    /**
     * Download queue, filled by arregloImagenes on the UI thread before the worker thread in
     * descargaTotal reads it. Entries are only appended; nothing in this class clears it.
     */
    final ArrayList<Imagenes> imagenesArrayList=new ArrayList<>();
    private Realm realm;
    /**
     * Static, so every instance shares it; setMain also resets the button images when it is set to
     * true.
     */
    static boolean main= true;
    /**
     * Time of the last Back press that did not exit; it stays 0 until the first press.
     */
    private long tiempoPrimerClick;
    /**
     * Holds the five menu buttons in screen order img1 to img5, so index i pairs with imagenOn[i]
     * and imagenOff[i].
     */
    static ArrayList<ImageView> btnList=new ArrayList<>();

    /**
     * Selected image for each button, in the same order as btnList.
     */
    Integer[] imagenOn ={
            R.drawable.menu_brarorix,
            R.drawable.menu2_activado,
            R.drawable.menu3_activado,
            R.drawable.menu4_activado,
            R.drawable.menu5_activado,
    };

    /**
     * Unselected images; static because the static setMain reads them.
     */
    static Integer[] imagenOff = {
            R.drawable.menu1,
            R.drawable.menu2,
            R.drawable.menu3,
            R.drawable.menu4,
            R.drawable.menu5,
    };

    /**
     * Hidden at startup; descargaTotal shows or hides it, and selectItemFragment hides it once its
     * progress reaches 100.
     */
    ProgressBar progressBarMain;
    SharedPreferences prefe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved screens are not restored: they read what their entrar stored in static fields,
        // which a killed process has lost, and the welcome screen below replaces them anyway.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        progressBarMain = (ProgressBar) findViewById(R.id.load_progressbarMain);
        progressBarMain.setVisibility(View.GONE);

        // the list is static, drop the views of a previous instance
        btnList.clear();

        ImageView btnMenu1=(ImageView)findViewById(R.id.img1);
        btnList.add(btnMenu1);

        ImageView btnMenu2=(ImageView)findViewById(R.id.img2);
        btnList.add(btnMenu2);

        ImageView btnMenu3=(ImageView)findViewById(R.id.img3);
        btnList.add(btnMenu3);

        ImageView btnMenu4=(ImageView)findViewById(R.id.img4);
        btnList.add(btnMenu4);

        ImageView btnMenu5=(ImageView)findViewById(R.id.img5);
        btnList.add(btnMenu5);




        // Must run after all five views are in btnList, because it reads indices 0 to 4.
        enableClickForButton();



        // Realm.init must come before getDefaultInstance; descargaTotal and arregloImagenes then
        // use this realm on the UI thread.
        Realm.init(getApplicationContext());
        realm=Realm.getDefaultInstance();




        // Every start shows the welcome fragment, which receives this activity as well as the
        // application context.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                Bienvenido.entrar(getApplicationContext(),this)).commit();






    }

        /**
         * Gives each of the five buttons a listener that unhighlights all five, highlights the
         * clicked one and shows its menu. posicion is copied into a final local so each anonymous
         * listener keeps its own index; for example, the third button always uses 2, which selects
         * imagenOn[2] and MenuServicios.
         */
        public void enableClickForButton() {

            for (int i = 0; i <5 ; i++) {

                final int posicion = i;
                btnList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All five are reset first so only the clicked button stays highlighted.
                        for (int j = 0; j < 5 ; j++) {
                            btnList.get(j).setImageResource(imagenOff[j]);
                            Log.e("Count","!= " + j +" " + posicion);

                        }

                        btnList.get(posicion).setImageResource(imagenOn[posicion]);
                        selectItemFragment(posicion);
                        System.out.println("btn click:" + posicion);

                    }


                });

            }

        }



        /**
         * Positions 1 to 4 map to their menus. Any other value, including 0, falls to default and
         * shows MenuBrarorix.
         */
        private void selectItemFragment(int position) {

            // Hides the main bar only once it reports full progress, so a running download keeps
            // it visible while the user changes menus.
            if (progressBarMain.getProgress()== 100 ){
                progressBarMain.setVisibility(View.GONE);
            }


            android.support.v4.app.Fragment fragment;
            android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
            // Each branch replaces the container's fragment without adding it to the back stack,
            // so menus never pile up.
            switch (position) {
                default:
                    fragment=MenuBrarorix.entrar(getApplicationContext(),0);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                    break;

                case 1:
                    fragment = MenuProductos.entrar(0);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                    break;
                case 2:
                    fragment = MenuServicios.entrar(getApplicationContext(),0);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                    break;

                case 3:
                    fragment= MenuPromociones.entrar(getApplicationContext());
                    fragmentManager.beginTransaction().replace(R.id.container,fragment).commit();
                    break;


                case 4:
                    fragment= MenuMelvavia.entrar(getApplicationContext(),0);
                    fragmentManager.beginTransaction().replace(R.id.container,fragment).commit();
                    break;
            }


        }

        public static boolean isMain() {
            return main;
        }

        /**
         * Static, but it indexes btnList, so onCreate must already have filled the list; otherwise
         * get(0) throws IndexOutOfBoundsException. Passing true turns every button to its
         * unselected image.
         */
        public static void setMain(boolean main) {
            MainActivity.main = main;

            if (isMain()){

                for (int i = 0; i <5 ; i++) {

                    btnList.get(i).setImageResource(imagenOff[i]);
                }
            }


        }


    @Override
    public void onBackPressed() {

        // The welcome fragment replaces the current screen on every Back press, including the
        // press that exits.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                Bienvenido.entrar(getApplicationContext(),this)).commit();

        // Worked example with INTERVALO 2000: a press at 10000 ms stores 10000. A next press at
        // 11500 gives 12000 > 11500 and exits. One at 12500 instead gives 12000 < 12500, so it
        // shows the toast and stores 12500. The first press after start always shows the toast,
        // because the stored time is 0.
        if (tiempoPrimerClick + INTERVALO > System.currentTimeMillis()) {
            super.onBackPressed();
            finish();
            return;
        } else {
            Toast.makeText(this, "Vuelve a presionar Atras para salir",
                    Toast.LENGTH_SHORT).show();
        }


        tiempoPrimerClick = System.currentTimeMillis();
    }

    /**
     * Runs the image sync: it queues what is missing, downloads it off the UI thread behind a
     * non-cancelable dialog, and saves the current app version as a VersionImagen. It expects a
     * VersionApp row to exist, since that row's id and version are read directly.
     */
    public void descargaTotal(){


        // Created on the UI thread, so any runnables posted to it run on the UI thread.
        final Handler handler= new Handler();
        final AlertDialog.Builder dialogo= new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater= LayoutInflater.from(MainActivity.this);
        View view= inflater.inflate(R.layout.load,null);

        ProgressBar progressBar= (ProgressBar)view.findViewById(R.id.load_progressbar);
        TextView progressText= (TextView)view.findViewById(R.id.load_progressText);
        TextView totalText= (TextView)view.findViewById(R.id.load_totalText);
        Button backaground= (Button)view.findViewById(R.id.load_background);

        dialogo.setView(view);

        final AlertDialog dialog=dialogo.create();
        // Not cancelable, so the dialog closes only through the background button or the dismiss
        // calls below.
        dialog.setCancelable(false);



        // Fills imagenesArrayList before its size is tested below.
        arregloImagenes();

        // Lets the user hide the dialog and follow progress on the main-screen bar while the
        // download goes on.
        backaground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                progressBarMain.setVisibility(View.VISIBLE);
            }
        });

        VersionApp appActual=realm.where(VersionApp.class).findFirst();
        // The record id is "versionApp_" followed by the VersionApp id, so id 1 gives
        // "versionApp_1"; copyToRealmOrUpdate then overwrites that same row on later runs.
        final VersionImagen nuevaVersion= new VersionImagen("versionApp_" +
                "" + appActual.getId(), appActual.getId(), appActual.getVersion());



        if (imagenesArrayList.size() >= 1) {

            // The download blocks, so it runs on its own thread; the dialog is dismissed and the
            // version saved only after descarga returns.
            Thread thread=new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("TAMAÑO DE DESCARGA","" + imagenesArrayList.size());
                    final DescargarImagenes descargarImagenes= new DescargarImagenes();
                    descargarImagenes.descarga(imagenesArrayList, progressBar, progressText,
                            totalText,handler,
                            getApplicationContext(),progressBarMain);
                    dialog.dismiss();
                    // this thread needs its own Realm instance
                    Realm realmHilo= Realm.getDefaultInstance();

                    realmHilo.beginTransaction();
                    Log.e("VERSIONACTUAL",nuevaVersion.getProcedencia());
                    realmHilo.copyToRealmOrUpdate(nuevaVersion);
                    realmHilo.commitTransaction();


                }
            });
            thread.start();

            // Runs right after the thread starts, not after the download ends; the preference
            // check below may show the bar again.
            progressBarMain.setVisibility(View.GONE);


        }else{
             // Nothing to fetch, but the version row is still written, here through the UI
             // thread's realm.
             Toast.makeText(MainActivity.this,"Aplicación Actualizada",
                Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            progressBarMain.setVisibility(View.GONE);
            realm.beginTransaction();
            Log.e("VERSIONACTUAL",nuevaVersion.getProcedencia());
            realm.copyToRealmOrUpdate(nuevaVersion);
            realm.commitTransaction();

        }

        // The "descarga" flag is kept in the app's "firstTime" preferences.
        prefe = getSharedPreferences("firstTime", MODE_PRIVATE);
        final SharedPreferences.Editor editor=prefe.edit();

        // On the first call the flag is false, so it is set and the dialog is shown. On later
        // calls only the main bar is shown and the dialog stays closed, while a non-empty queue is
        // still downloaded.
        if (prefe.getBoolean("descarga",false)==true){
            Log.e("Es false","" + prefe.getBoolean("descarga",false));
            progressBarMain.setVisibility(View.VISIBLE);
            dialog.dismiss();

        }else{

           editor.putBoolean("descarga",true).apply();
            dialog.show();
            Log.e("Se vuelve true","" + prefe.getBoolean("descarga",false));

        }
    }

    /**
     * Builds the download queue by checking, for each model type, whether the file
     * "<prefix><id>.png" exists in the app's internal files directory; the same prefix goes into
     * the Imagenes entry. For example, an Obras row with id 12 is checked as obra_o12.png.
     * Products are the only type also requeued when their image version increases.
     */
    public void arregloImagenes(){


        ArrayList<SubCategoria> subCategoList=new ArrayList<>(realm.where(SubCategoria.class).findAll());

        ArrayList<Producto> productosList= new ArrayList<>(realm.where(Producto.class).findAll());

        ArrayList<Obras> obrasList= new ArrayList<>(realm.where(Obras.class).findAll());

        ArrayList<MobiliarioCategoria> mobiliarioCategoriaList= new ArrayList<>
                (realm.where(MobiliarioCategoria.class).findAll());

        ArrayList<Mobiliario> mobiliarioList= new ArrayList<>(realm.where(Mobiliario.class).findAll());

        ArrayList<Ambiente> ambienteList = new ArrayList<>(realm.where(Ambiente.class).findAll());

        ArrayList<Promociones> promocionesList = new ArrayList<>(realm.where(Promociones.class).findAll());




        String rutaRealmPrevisto= Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/PruebaBrarorix";

        File rutageRealm= new File(rutaRealmPrevisto);
        if (!rutageRealm.exists()){
            rutageRealm.mkdirs();
        }


        for (int i = 0; i < subCategoList.size(); i++) {

            File rutaArchivosSubc=new File(getApplicationContext().getFilesDir().getPath() +
                    "/subcategoria_"+subCategoList.get(i).getId()+ ".png");

            if (!rutaArchivosSubc.exists()) {

                imagenesArrayList.add(new Imagenes("subcategoria_",
                        subCategoList.get(i).getId(), subCategoList.get(i).getUrl_imagen()));


            }


        }

        for (int i = 0; i < productosList.size(); i++) {

            VersionImagen versionImagen=realm.where(VersionImagen.class)
                    .equalTo("id","producto_" + productosList.get(i).getId()).findFirst();

            File rutaArchivosProduc=new File(getApplicationContext().getFilesDir().getPath() +
                    "/producto_" + productosList.get(i).getId() + ".png");

            // Example: product 7 has an existing producto_7.png, version_imagen 3 and a stored
            // versionActual of 2, so it is queued and the stored value becomes 3. With both at 3
            // and the file present, it is skipped. The VersionImagen row with id "producto_<id>"
            // is expected to exist.
            if (!rutaArchivosProduc.exists() ||
                    productosList.get(i).getVersion_imagen() > versionImagen.getVersionActual()) {

                imagenesArrayList.add(new Imagenes("producto_", productosList.get(i)
                        .getId(), productosList.get(i).getUrl_imagen()));



                Log.e("Version antes","" + productosList.get(i).getVersion_imagen());
                // The stored version is bumped here, before the image has actually been
                // downloaded; a failed download deletes the file, so it is queued again next time.
                realm.beginTransaction();
                versionImagen.setVersionActual(
                        productosList.get(i).getVersion_imagen());
                realm.copyToRealmOrUpdate(versionImagen);
                realm.commitTransaction();

                Log.e("Version despues","" + productosList.get(i).getVersion_imagen() + " actual: " + versionImagen.getVersionActual());
            }




        }


        for (int i = 0; i < obrasList.size(); i++) {
            File rutaArchivosObras=new File(getApplicationContext().getFilesDir().getPath()+
                    "/obra_o" + obrasList.get(i).getId() + ".png");
            if (!rutaArchivosObras.exists()) {

                imagenesArrayList.add(new Imagenes("obra_o", obrasList.get(i)
                        .getId(), obrasList.get(i).getImagen()));


            }
        }

        for (int i = 0; i < mobiliarioList.size(); i++) {
            File rutaArchivosMobiliario=new File(getApplicationContext().getFilesDir().getPath()+
                    "/mobiliario_" + mobiliarioList.get(i).getId() + ".png");
            if (!rutaArchivosMobiliario.exists()) {

                imagenesArrayList.add(new Imagenes("mobiliario_", mobiliarioList.get(i)
                        .getId(), mobiliarioList.get(i).getUrl_imagen()));


            }
        }

        // Categories use the prefix mobiliario_c and Mobiliario rows use mobiliario_, so
        // mobiliario_c5.png and mobiliario_5.png are separate files.
        for (int i = 0; i < mobiliarioCategoriaList.size(); i++) {
            File rutaArchivosMobliarioCat=new File(getApplicationContext().getFilesDir().getPath()+
                    "/mobiliario_c" + mobiliarioCategoriaList.get(i).getId() + ".png");
            if (!rutaArchivosMobliarioCat.exists()) {

                imagenesArrayList.add(new Imagenes("mobiliario_c", mobiliarioCategoriaList.get(i)
                        .getId(), mobiliarioCategoriaList.get(i).getUrl_imagen()));


            }
        }

        for (int i = 0; i < ambienteList.size(); i++) {
            File rutaArchivosAmbien=new File(getApplicationContext().getFilesDir().getPath()+
                    "/ambientes_" + ambienteList.get(i).getId() + ".png");
            if (!rutaArchivosAmbien.exists()) {

                imagenesArrayList.add(new Imagenes("ambientes_", ambienteList.get(i)
                        .getId(), ambienteList.get(i).getUrl_imagen()));


            }
        }

        for (int i = 0; i < promocionesList.size(); i++) {
            File rutaArchivosPromo=new File(getApplicationContext().getFilesDir().getPath()+
                    "/promociones_" + promocionesList.get(i).getId() + ".png");
            if (!rutaArchivosPromo.exists()) {

                imagenesArrayList.add(new Imagenes("promociones_", promocionesList.get(i)
                        .getId(), promocionesList.get(i).getImagen()));


            }
        }

    }
}
