package modelos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A furniture item; categoria_mobiliario holds the name of its MobiliarioCategoria, which is how
 * the items of a category are found.
 */
public class Mobiliario extends RealmObject {

    @PrimaryKey
    int id;
    /**
     * Path inside the assets folder.
     */
    String url_imagen;
    /**
     * Matched by name, so renaming a MobiliarioCategoria leaves its items pointing at no category.
     */
    String categoria_mobiliario;

    public int getId() {
        return id;
    }

    public String getUrl_imagen() {
        return url_imagen;
    }
}
