/*
 * Realm-stored promotion record with an integer primary key, an integer active flag, display text,
 * an image string and an integer order value, each reached through a plain getter and setter.
 */
package modelos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Promociones extends RealmObject{
    int activo;

    public int getActivo() {
        return activo;
    }

    public void setActivo(int activo) {
        this.activo = activo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Primary key, so each stored promotion needs a distinct id even though the field is declared
     * after its accessors.
     */
    @PrimaryKey
    int id;
    String texto;

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    String imagen;
    int orden;

}
