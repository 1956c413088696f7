package modelos;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Wraps a page of Obras rows as the server lists them.
 */
public class ObrasPrincipal extends RealmObject {

    @PrimaryKey
    int id;

    /**
     * Capitalised like the server's keys, so Gson fills them without renaming.
     */
    RealmList<Obras> Data;
    int TotalRows;

}
