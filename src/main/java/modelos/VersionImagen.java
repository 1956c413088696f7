/*
 * Realm record that tracks the current version number of one image under a string primary key,
 * alongside the numeric image id and a procedencia string.
 */
package modelos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VersionImagen extends RealmObject {

    @PrimaryKey
    String id;
    int idImagen;
    int versionActual;
    String procedencia;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdImagen() {
        return idImagen;
    }

    public void setIdImagen(int idImagen) {
        this.idImagen = idImagen;
    }

    public int getVersionActual() {
        return versionActual;
    }

    public void setVersionActual(int versionActual) {
        this.versionActual = versionActual;
    }

    public String getProcedencia() {
        return procedencia;
    }

    public void setProcedencia(String procedencia) {
        this.procedencia = procedencia;
    }

    /**
     * Realm model classes need a public no-argument constructor to create managed instances.
     */
    public VersionImagen() {
    }

    /**
     * versionActual is not set here and stays at the int default 0 until setVersionActual is
     * called.
     */
    public VersionImagen(String id, int idImagen, String procedencia) {
        this.id = id;
        this.idImagen = idImagen;
        this.procedencia = procedencia;
    }
}
