/*
 * Realm record that holds one version string and its date under a fixed key.
 */
package modelos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class VersionApp extends RealmObject{
    @PrimaryKey
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    String version;
    Date fecha;

    /**
     * Every instance built with this constructor shares primary key 1, so stored copies all target
     * the same row.
     */
    public VersionApp(){
        this.id=1;
    }

}
