/*
 * Seeds the Realm database from bundled JSON assets and then moves on. onCreate sets up a
 * full-screen portrait splash, imports seven asset files one after another through descargaJson,
 * starts MainActivity and finishes, so back does not return here. All imports run on the main
 * thread before MainActivity starts.
 */
package com.brarorix.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;

import modelos.Ambiente;
import modelos.CategoriaPrincipal;
import modelos.Home;
import modelos.MobiliarioCategoria;
import modelos.Obras;
import modelos.Pregunta;
import modelos.Promociones;

public class SplashScreen extends Activity {
    Intent intent;
    SharedPreferences prefe;
    IntentFilter intentFilter;
    BroadcastReceiver miReceptor;
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        Realm.init(getApplicationContext());
        realm = Realm.getDefaultInstance();

        // The seven imports share one try block, so an IOException on any file skips the files
        // after it; MainActivity still starts.
        try {
            descargaJson(Home.class,"jsons/imageneshome.json");
            descargaJson(CategoriaPrincipal.class,"jsons/listar_categorias_anidadas.json");
            descargaJson(Ambiente.class,"jsons/listar_ambiente.json");
            descargaJson(MobiliarioCategoria.class,"jsons/listar_mobiliario.json");
            descargaJson(Obras.class,"jsons/listar_obras.json");
            descargaJson(Pregunta.class,"jsons/listar_preguntas.json");
            descargaJson(Promociones.class,"jsons/listar_promociones.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }
    /**
     * Each file gets its own transaction. createOrUpdateAllFromJson reads a JSON array and updates
     * rows whose primary key already exists instead of adding new ones, so running the splash
     * again refreshes the tables rather than growing them.
     */
    public void descargaJson(Class clase, String nombreJson) throws IOException {
        InputStream is1 = this.getAssets().open(nombreJson);
        realm.beginTransaction();
        realm.createOrUpdateAllFromJson(clase, is1);
        Log.e("Listo",nombreJson);
        realm.commitTransaction();
        is1.close();
    }
}
