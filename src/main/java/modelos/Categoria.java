/*
 * Models a category stored with Realm, with an integer key, name, description, image URL, a
 * boolean active flag and a list of SubCategoria entries. The public getters and setters delegate
 * to the realmGet$ and realmSet$ methods, which a Realm proxy overrides to work on the stored row.
 * A plain instance keeps values in its own fields. The constructor hands a proxy its Realm context
 * so these accessors can run.
 */
package modelos;

import io.realm.CategoriaRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * DESCRIPCION: Modelo para Categoria.
 */
public class Categoria  extends RealmObject implements CategoriaRealmProxyInterface {

    /**
     * Realm keeps at most one Categoria per id value.
     */
    @PrimaryKey
    int id;
    /**
     * These fields are declared public, yet on a Realm proxy the stored values are reached only
     * through the accessor methods, not by reading the fields.
     */
    public String nombre;
    public String descripcion;
    public String  url_imagen;
    public boolean activa;
    /**
     * Subcategory list in stored order; it is null on a new plain instance until setSubcategorias
     * is called.
     */
    public RealmList<SubCategoria> subcategorias;

    /**
     * A plain Categoria starts with id 0, null strings, activa false and no subcategory list.
     */
    public Categoria(){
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

    /**
     * Delegates to realmGet$nombre so the same call serves both a proxy and a plain instance.
     */
    public String getNombre() {
        return realmGet$nombre();
    }

    public void setNombre(String nombre) {
        realmSet$nombre(nombre);
    }

    public String getDescripcion() {
        return realmGet$descripcion();
    }

    public void setDescripcion(String descripcion) {
        realmSet$descripcion(descripcion);
    }

    public String getUrl_imagen() {
        return realmGet$url_imagen();
    }

    public void setUrl_imagen(String url_imagen) {
        realmSet$url_imagen(url_imagen);
    }

    public RealmList<SubCategoria> getSubcategorias() {
        return realmGet$subcategorias();
    }

    public void setSubcategorias(RealmList<SubCategoria> subcategorias) {
        realmSet$subcategorias(subcategorias);
    }

    /**
     * Boolean flag read through the accessor, so a proxy returns the stored value.
     */
    public boolean isActiva() {
        return realmGet$activa();
    }

    public void setActiva(boolean activa) {
        realmSet$activa(activa);
    }

    @Override
    public boolean realmGet$activa() {
        return activa;
    }

    @Override
    public String realmGet$descripcion() {
        return descripcion;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$nombre() {
        return nombre;
    }

    /**
     * Raw RealmList type; getSubcategorias gives callers the SubCategoria element type over the
     * same list.
     */
    @Override
    public RealmList realmGet$subcategorias() {
        return subcategorias;
    }

    @Override
    public String realmGet$url_imagen() {
        return url_imagen;
    }

    /**
     * Each realmSet$ below assigns its field as given on a plain instance; a proxy overrides them
     * to write the stored row.
     */
    @Override
    public void realmSet$activa(boolean activa) {
        this.activa = activa;
    }

    @Override
    public void realmSet$descripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$nombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public void realmSet$subcategorias(RealmList subcategorias) {
        this.subcategorias = subcategorias;
    }

    @Override
    public void realmSet$url_imagen(String url_imagen) {
        this.url_imagen = url_imagen;
    }
}
