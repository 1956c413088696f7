package modelos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A frequent question with its answer, imported with the catalogue.
 */
public class Pregunta extends RealmObject {

    @PrimaryKey
    int id;
    /**
     * The question text and its answer, both stored as plain strings.
     */
    String pregunta;
    String respuesta;
}
