/*
 * Holds one ambiente record stored with Realm: an integer primary key, three text fields, an
 * ordering number, an int active flag and a list of AmbienteProducto entries. Every public getter
 * and setter goes through the matching realmGet$ or realmSet$ method instead of the field. When
 * Realm's proxy subclass overrides those methods, the same calls read and write the stored row. On
 * a plain instance they fall back to the fields declared here. The constructor hands a proxy
 * instance its Realm context.
 */
package modelos;

import io.realm.AmbienteRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * DESCRIPCION: Modelo para Ambiente.
 */
public class Ambiente extends RealmObject implements AmbienteRealmProxyInterface {
    /**
     * Realm keeps at most one Ambiente per id value, so the id identifies the stored row.
     */
    @PrimaryKey
    int id;
    String ambiente;
    String descripcion;
    String url_imagen;
    /**
     * Product entries in list order; on a new plain instance this is null until setProductos
     * assigns a list.
     */
    RealmList<AmbienteProducto> productos;
    int orden;
    int activo;//0:no 1:si

    /**
     * Only proxy instances receive the injection; a plain new Ambiente leaves every field at its
     * Java default (0 or null).
     */
    public Ambiente(){
        // Los proxies de Realm necesitan su contexto
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$id rather than the field, because on a proxy the field itself is
     * never filled and only the overridden accessor reaches the stored value.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getAmbiente() {
        return realmGet$ambiente();
    }

    public void setAmbiente(String ambiente) {
        realmSet$ambiente(ambiente);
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

    public RealmList<AmbienteProducto> getProductos() {
        return realmGet$productos();
    }

    public void setProductos(RealmList<AmbienteProducto> productos) {
        realmSet$productos(productos);
    }

    public int getOrden() {
        return realmGet$orden();
    }

    public void setOrden(int orden) {
        realmSet$orden(orden);
    }

    /**
     * Returns the raw int despite the is- prefix, so test it against 1 for active and 0 for
     * inactive, following the field's convention.
     */
    public int isActivo() {
        return realmGet$activo();
    }

    public void setActivo(int activo) {
        realmSet$activo(activo);
    }

    @Override
    public int realmGet$activo() {
        return activo;
    }

    @Override
    public String realmGet$ambiente() {
        return ambiente;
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
    public int realmGet$orden() {
        return orden;
    }

    /**
     * Uses the raw RealmList type here; getProductos gives callers the AmbienteProducto element
     * type over the same list.
     */
    @Override
    public RealmList realmGet$productos() {
        return productos;
    }

    @Override
    public String realmGet$url_imagen() {
        return url_imagen;
    }

    /**
     * On a plain instance each realmSet$ below only assigns the field; a proxy overrides them to
     * write the stored row.
     */
    @Override
    public void realmSet$activo(int activo) {
        this.activo = activo;
    }

    @Override
    public void realmSet$ambiente(String ambiente) {
        this.ambiente = ambiente;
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
    public void realmSet$orden(int orden) {
        this.orden = orden;
    }

    @Override
    public void realmSet$productos(RealmList productos) {
        this.productos = productos;
    }

    @Override
    public void realmSet$url_imagen(String url_imagen) {
        this.url_imagen = url_imagen;
    }
}
