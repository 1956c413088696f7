package modelos;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Wraps a page of Pregunta rows as the server lists them.
 */
public class PreguntaPrincipal extends RealmObject {

    @PrimaryKey
    int id;

    /**
     * Same capitalised names as the other wrappers, so Gson maps them directly.
     */
    RealmList<Pregunta> Data;
    int TotalRows;

}
