/*
 * Application subclass that, at startup, sets Realm's default configuration with the database file
 * name and schema version and keeps an open instance. Two further methods can copy that database
 * file byte for byte to the root of external storage.
 */
package com.brarorix.app.app;

import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class LoadData extends MultiDexApplication {
  Realm realm;
  @Override
  public void onCreate() {
    super.onCreate();
    setUpRealmConfig();
  }

  private void setUpRealmConfig() {
    Realm.init(getApplicationContext());
    // Realm.getDefaultInstance calls made after this point open this named file with this schema
    // version.
    RealmConfiguration config = new RealmConfiguration.Builder()
    .name("brarorix3.realm")
    .schemaVersion(13)
    .build();
    Realm.setDefaultConfiguration(config);

    realm = Realm.getDefaultInstance();
  }
  /**
   * Does nothing when the database file is missing; any failure during the copy is logged and
   * swallowed.
   */
  public void descarga(){
    File ruta_sd = Environment.getExternalStorageDirectory();
    File archivoRealm = new File( ""+realm.getPath());
    Log.e("path", ""+archivoRealm.toString());

    if(archivoRealm.exists()) {
      try {
        File copia = new File(ruta_sd + "/brarorix.realm");
        copy( archivoRealm, copia);
        Log.e("Excelente", "Excelente"+archivoRealm.toString());
      } catch (Exception e) {
        e.printStackTrace();
        Log.e("error",""+e);
      }
    }
  }
  /**
   * Copies in 1 KB chunks until read returns -1; a 2,500-byte file takes writes of 1024, 1024 and
   * 452 bytes. The destination file is created or overwritten.
   */
  public void copy( File archivoOriginal,File archivoCopiado) throws Exception {
    Log.e("Destino", ""+archivoCopiado.toString());
    InputStream in = new FileInputStream(archivoOriginal);
    OutputStream out = new FileOutputStream(archivoCopiado);

    byte[] buf = new byte[1024];
    int len;
    while ((len = in.read(buf)) > 0) {
      out.write(buf, 0, len);
    }
    in.close();
    out.close();
  }
}
