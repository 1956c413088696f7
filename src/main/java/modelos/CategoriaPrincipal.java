/*
 * Wraps a list of Categoria records and a TotalRows count under an integer primary key, stored
 * through Realm. Unlike the other wrapper models, its constructor fixes the key at 1. So unless
 * setId changes it, every instance targets the same primary key. Accessors delegate to realmGet$
 * and realmSet$, which a Realm proxy overrides to reach the stored row.
 */
package modelos;

import io.realm.CategoriaPrincipalRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * DESCRIPCION: Modelo para CategoriaPrincipal.
 */
public class CategoriaPrincipal extends RealmObject implements CategoriaPrincipalRealmProxyInterface {
    @PrimaryKey
    int id;
    /**
     * Categories held by this wrapper; null on a new plain instance until setData assigns a list.
     */
    public  RealmList<Categoria> Data;
    /**
     * Count kept as given, with no link to the size of Data.
     */
    public int TotalRows;

    public CategoriaPrincipal(){
        // Los proxies de Realm necesitan su contexto
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs after the context injection, so on a proxy the overridden setter already has its
        // context. On a plain instance it simply sets id to 1, so two new CategoriaPrincipal
        // objects share key 1.
        realmSet$id(1);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Returns the list through realmGet$Data so a proxy yields the stored list rather than the
     * unset field.
     */
    public RealmList<Categoria> getData() {
        return realmGet$Data();
    }

    public void setData(RealmList<Categoria> data) {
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
