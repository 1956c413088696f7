package io.realm;

import modelos.Categoria;

/**
 * Realm accessors for the Categoria list wrapper holding a row count and its data.
 */
public interface CategoriaPrincipalRealmProxyInterface {
    /**
     * TotalRows is set apart from Data, so nothing here keeps it equal to Data's size.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$TotalRows();
    public void realmSet$TotalRows(int value);
    public RealmList<Categoria> realmGet$Data();
    public void realmSet$Data(RealmList<Categoria> value);
}
