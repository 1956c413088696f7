package io.realm;

import modelos.SubCategoria;

/**
 * Realm accessors for a main Categoria; activa is a boolean and subcategorias holds its first
 * level of subcategories.
 */
public interface CategoriaRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$nombre();
    public void realmSet$nombre(String value);
    public String realmGet$descripcion();
    public void realmSet$descripcion(String value);
    public String realmGet$url_imagen();
    public void realmSet$url_imagen(String value);
    /**
     * activa is a primitive boolean and cannot hold null, unlike the String fields of Categoria.
     */
    public boolean realmGet$activa();
    public void realmSet$activa(boolean value);
    public RealmList<SubCategoria> realmGet$subcategorias();
    public void realmSet$subcategorias(RealmList<SubCategoria> value);
}
