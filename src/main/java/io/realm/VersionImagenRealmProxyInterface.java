/*
 * Declares get and set accessors for an image version record: a string id, an integer image id, a
 * source string and a current version number.
 */
package io.realm;

public interface VersionImagenRealmProxyInterface {
    public String realmGet$id();
    public int realmGet$idImagen();
    public String realmGet$procedencia();
    public int realmGet$versionActual();
    public void realmSet$id(String value);
    public void realmSet$idImagen(int value);
    public void realmSet$procedencia(String value);
    public void realmSet$versionActual(int value);
}
