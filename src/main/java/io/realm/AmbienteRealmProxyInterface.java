/*
 * Declares the accessor pairs for an ambiente record: id, name, description, image path, an int
 * orden, an int activo and a RealmList of its AmbienteProducto entries. MenuMelvavia keeps only
 * records whose activo equals 1 and sorts them by orden.
 */
package io.realm;

import modelos.AmbienteProducto;

public interface AmbienteRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$ambiente();
    public void realmSet$ambiente(String value);
    public String realmGet$descripcion();
    public void realmSet$descripcion(String value);
    public String realmGet$url_imagen();
    public void realmSet$url_imagen(String value);
    public int realmGet$orden();
    public void realmSet$orden(int value);
    public int realmGet$activo();
    public void realmSet$activo(int value);
    public RealmList<AmbienteProducto> realmGet$productos();
    public void realmSet$productos(RealmList<AmbienteProducto> value);
}
