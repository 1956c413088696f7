/*
 * Groups a list of Ambiente records with a TotalRows count under an integer primary key, stored
 * through Realm. Public getters and setters go through the realmGet$ and realmSet$ accessors, so a
 * Realm proxy can serve stored values while a plain instance uses its own fields. The constructor
 * gives a proxy its Realm context, and no default key is assigned here, so id stays 0 until setId
 * is called.
 */
package modelos;

import io.realm.AmbientePrincipalRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * DESCRIPCION: Modelo para AmbientePrincipal.
 */
public class AmbientePrincipal extends RealmObject implements AmbientePrincipalRealmProxyInterface {
    @PrimaryKey
    int id;
    /**
     * Raw list behind getData and setData; it is null on a new plain instance until a list is set.
     */
    RealmList<Ambiente> Data;
    /**
     * Count stored as given; nothing here ties it to the size of Data.
     */
    int TotalRows;

    public AmbientePrincipal() {
        // Los proxies de Realm necesitan su contexto
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public RealmList<Ambiente> getData() {
        return realmGet$Data();
    }

    public void setData(RealmList<Ambiente> data) {
        realmSet$Data(data);
    }

    public int getTotalRows() {
        return realmGet$TotalRows();
    }

    public void setTotalRows(int totalRows) {
        realmSet$TotalRows(totalRows);
    }

    @Override
    public RealmList realmGet$Data() {
        return Data;
    }

    @Override
    public int realmGet$TotalRows() {
        return TotalRows;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$Data(RealmList data) {
        Data = data;
    }

    @Override
    public void realmSet$TotalRows(int totalRows) {
        TotalRows = totalRows;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
