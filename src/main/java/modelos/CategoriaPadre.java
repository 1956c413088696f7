package modelos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Link to a parent by id: a Categoria id for first-level subcategories, otherwise the id of the
 * parent SubCategoria. Producto.subcategoria uses it too, so a product never overwrites the
 * SubCategoria row it points at.
 */
public class CategoriaPadre extends RealmObject {

    /**
     * With id as the primary key, every link to the same parent id resolves to one row.
     */
    @PrimaryKey
    int id;

    public int getId() {
        return id;
    }
}
