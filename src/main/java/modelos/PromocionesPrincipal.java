/*
 * Realm record that groups promotions under one integer primary key, holding the Promociones
 * entries in Data beside a separate TotalRows count that is stored as given and never computed
 * from the list size.
 */
package modelos;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PromocionesPrincipal extends RealmObject {

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public RealmList<Promociones> getData() {
        return Data;
    }

    public void setData(RealmList<Promociones> data) {
        Data = data;
    }

    public int getTotalRows() {
        return TotalRows;
    }

    public void setTotalRows(int totalRows) {
        TotalRows = totalRows;
    }

    @PrimaryKey
    int id;

    RealmList<Promociones> Data;
    int TotalRows;

}
