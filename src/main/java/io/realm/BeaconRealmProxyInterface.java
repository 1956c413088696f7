/*
 * Declares the accessor pairs for a record with an int id, a uuid string, int major and minor
 * values, a referencia string and an int activo flag.
 */
package io.realm;

public interface BeaconRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public int realmGet$major();
    public void realmSet$major(int value);
    public int realmGet$minor();
    public void realmSet$minor(int value);
    public String realmGet$referencia();
    public void realmSet$referencia(String value);
    public int realmGet$activo();
    public void realmSet$activo(int value);
}
