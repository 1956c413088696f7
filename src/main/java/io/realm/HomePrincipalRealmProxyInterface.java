package io.realm;

import modelos.Home;
import modelos.VersionApp;

/**
 * Realm accessors for the Home list wrapper; Version carries the app versions beside the data.
 */
public interface HomePrincipalRealmProxyInterface {
    /**
     * Version, Data and TotalRows each have their own setter, so nothing here keeps them in step.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$TotalRows();
    public void realmSet$TotalRows(int value);
    public RealmList<Home> realmGet$Data();
    public void realmSet$Data(RealmList<Home> value);
    public RealmList<VersionApp> realmGet$Version();
    public void realmSet$Version(RealmList<VersionApp> value);
}
