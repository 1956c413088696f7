/*
 * Realm model of a furniture category: a primary key, display texts, an asset image path, an
 * active flag and links to its items and parent. Getters read it, and only the full constructor or
 * Realm itself sets it.
 */
package modelos;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A furniture category; its items arrive nested in mobiliario and categoria_padre links it to the
 * catalogue category it belongs to.
 */
public class MobiliarioCategoria extends RealmObject {

    @PrimaryKey
    int id;
    String nombre;
    String descripcion;
    /**
     * Path inside the assets folder.
     */
    String url_imagen;
    /**
     * Plain id of the parent category, kept next to the categoria_padre link; its getter returns
     * this number, not the link.
     */
    int id_categoria_padre;
    boolean activa;
    RealmList<Mobiliario> mobiliario;
    CategoriaPadre categoria_padre;

    /**
     * Realm needs a public constructor without arguments to build the objects it reads.
     */
    public MobiliarioCategoria() {
    }

    public MobiliarioCategoria(int id, String nombre, String descripcion, String url_imagen, int id_categoria_padre,
                               boolean activa, RealmList<Mobiliario> mobiliario, CategoriaPadre categoria_padre) {
        this.id = id;
        this.nombre = nombre;
        this.descripcion = descripcion;
        this.url_imagen = url_imagen;
        this.id_categoria_padre = id_categoria_padre;
        this.activa = activa;
        this.mobiliario = mobiliario;
        this.categoria_padre = categoria_padre;
    }

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getUrl_imagen() {
        return url_imagen;
    }

    public int getId_categoria_padre() {
        return id_categoria_padre;
    }
}
