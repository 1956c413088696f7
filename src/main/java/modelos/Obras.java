package modelos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An emblematic work; listed when activo is 1, sorted by orden.
 */
public class Obras extends RealmObject {

    @PrimaryKey
    int id;
    String nombre;
    /**
     * Path inside the assets folder.
     */
    String imagen;
    int orden;
    /**
     * Only 1 counts as active; any other value keeps the work out of the list.
     */
    int activo;//0:no 1:si

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getImagen() {
        return imagen;
    }
}
