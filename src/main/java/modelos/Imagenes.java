package modelos;

/**
 * An image waiting to be downloaded: the file prefix (nombre), the id of the element it belongs to
 * and its path on the image server. Not stored in Realm.
 */
public class Imagenes {

    /**
     * nombre and id_elemento go with the file being saved; url_imagen is relative to the image
     * server.
     */
    String nombre;
    int id_elemento;
    String url_imagen;

    /**
     * Stores the values exactly as given and checks none of them.
     */
    public Imagenes(String nombre, int id_elemento, String url_imagen) {
        this.nombre = nombre;
        this.id_elemento = id_elemento;
        this.url_imagen = url_imagen;
    }

    public String getNombre() {
        return nombre;
    }

    public int getId_elemento() {
        return id_elemento;
    }

    public String getUrl_imagen() {
        return url_imagen;
    }
}
