/*
 * Declares the paired realmGet$ and realmSet$ accessors for a record holding an int id, an int
 * TotalRows count and a RealmList of Ambiente records.
 */
package io.realm;

import modelos.Ambiente;

public interface AmbientePrincipalRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$TotalRows();
    public void realmSet$TotalRows(int value);
    public RealmList<Ambiente> realmGet$Data();
    public void realmSet$Data(RealmList<Ambiente> value);
}
