package modelos;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Wraps a page of MobiliarioCategoria rows as the server lists them.
 */
public class MobiliarioPrincipal extends RealmObject {

    @PrimaryKey
    int id;

    /**
     * Field names keep the capitalised keys so Gson can map them by name.
     */
    RealmList<MobiliarioCategoria> Data;
    /**
     * The count the server reports, which need not equal Data's size.
     */
    int TotalRows;

}
