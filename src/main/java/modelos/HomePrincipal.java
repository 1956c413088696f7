/*
 * Bundles a list of Home entries, a TotalRows count and a list of VersionApp records under an
 * integer primary key, stored through Realm. Each public getter and setter delegates to its
 * realmGet$ or realmSet$ method, so a Realm proxy serves stored data while a plain instance uses
 * its own fields. The constructor hands a proxy its context and sets no default key, so id stays 0
 * until setId is called.
 */
package modelos;

import io.realm.HomePrincipalRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * DESCRIPCION: Modelo para HomePrincipal.
 */
public class HomePrincipal extends RealmObject implements HomePrincipalRealmProxyInterface {
    @PrimaryKey
    int id;
    /**
     * Home entries in list order; null on a new plain instance until setData assigns one.
     */
    RealmList<Home> Data;
    /**
     * Count held as given; it is not checked against the size of Data.
     */
    int TotalRows;
    /**
     * VersionApp records held as a list alongside the Home entries; null until setVersion assigns
     * one.
     */
    RealmList<VersionApp> Version;

    public HomePrincipal() {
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

    public RealmList<Home> getData() {
        return realmGet$Data();
    }

    public void setData(RealmList<Home> data) {
        realmSet$Data(data);
    }

    /**
     * Raw realmGet$Version result returned under the VersionApp element type; on a proxy this is
     * the stored list.
     */
    public RealmList<VersionApp> getVersion() {
        return realmGet$Version();
    }

    public void setVersion(RealmList<VersionApp> version) {
        realmSet$Version(version);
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
    public RealmList realmGet$Version() {
        return Version;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    /**
     * On a plain instance each realmSet$ below only replaces its field; a proxy overrides them to
     * write the stored row.
     */
    @Override
    public void realmSet$Data(RealmList data) {
        Data = data;
    }

    @Override
    public void realmSet$TotalRows(int totalRows) {
        TotalRows = totalRows;
    }

    @Override
    public void realmSet$Version(RealmList version) {
        Version = version;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
