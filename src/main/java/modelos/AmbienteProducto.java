/*
 * Describes one product as placed in an ambiente, stored with Realm. It holds an integer primary
 * key, numeric references to a product, an ambiente and a category, descriptive and media text
 * fields, a beacon string and a boolean active flag. Every public accessor delegates to its
 * realmGet$ or realmSet$ counterpart. A Realm proxy overrides those counterparts to reach the
 * stored row, while a plain instance just reads and writes the fields below. The constructor
 * passes a proxy its Realm context before any accessor is used, and no field gets a default beyond
 * Java's own.
 */
package modelos;

import io.realm.AmbienteProductoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * DESCRIPCION: Modelo para AmbienteProducto.
 */
public class AmbienteProducto extends RealmObject implements AmbienteProductoRealmProxyInterface {
    /**
     * Realm permits only one AmbienteProducto per id, so two entries for the same product need
     * distinct id values.
     */
    @PrimaryKey
    int id;
    /**
     * The three ids are plain ints, not links to other Realm objects; no check here ties
     * id_ambiente to an existing Ambiente.id.
     */
    int id_producto;
    int id_ambiente;
    int id_categoria;
    /**
     * Text held independently of id_ambiente; this class does not keep the two in step.
     */
    String ambiente;
    String descripcion;
    String nombre;
    String coleccion;
    String tipo;
    /**
     * Kept as text, unlike the int version numbers declared by the image version accessor
     * interface.
     */
    String version_imagen;
    String url_imagen;
    String portafolio;
    String modelo;
    String url_video_asesor;
    String url_video_tecnico;
    String url_plano;
    /**
     * A string, not a link to the Beacon model, so no Beacon record is looked up or stored through
     * this field.
     */
    String beacon;
    String url;
    /**
     * Boolean here, whereas Ambiente and Beacon keep their activo flags as ints.
     */
    boolean activo;

    /**
     * Injection applies only to proxies; a plain instance starts with 0 ids, null strings and
     * activo false.
     */
    public AmbienteProducto(){
        // Los proxies de Realm necesitan su contexto
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$id, not the field, because on a managed proxy the field is left at its
     * default and only the overridden accessor returns the stored value.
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

    /**
     * Returns the referenced product number as stored; 0 is what a plain instance reports before
     * any setId_producto call.
     */
    public int getId_producto() {
        return realmGet$id_producto();
    }

    public void setId_producto(int id_producto) {
        realmSet$id_producto(id_producto);
    }

    public int getId_ambiente() {
        return realmGet$id_ambiente();
    }

    public void setId_ambiente(int id_ambiente) {
        realmSet$id_ambiente(id_ambiente);
    }

    public int getId_categoria() {
        return realmGet$id_categoria();
    }

    public void setId_categoria(int id_categoria) {
        realmSet$id_categoria(id_categoria);
    }

    public String getNombre() {
        return realmGet$nombre();
    }

    public void setNombre(String nombre) {
        realmSet$nombre(nombre);
    }

    public String getColeccion() {
        return realmGet$coleccion();
    }

    public void setColeccion(String coleccion) {
        realmSet$coleccion(coleccion);
    }

    public String getTipo() {
        return realmGet$tipo();
    }

    public void setTipo(String tipo) {
        realmSet$tipo(tipo);
    }

    public String getPortafolio() {
        return realmGet$portafolio();
    }

    public void setPortafolio(String portafolio) {
        realmSet$portafolio(portafolio);
    }

    public String getModelo() {
        return realmGet$modelo();
    }

    public void setModelo(String modelo) {
        realmSet$modelo(modelo);
    }

    public String getVersion_imagen() {
        return realmGet$version_imagen();
    }

    public void setVersion_imagen(String version_imagen) {
        realmSet$version_imagen(version_imagen);
    }

    public String getUrl_video_asesor() {
        return realmGet$url_video_asesor();
    }

    public void setUrl_video_asesor(String url_video_asesor) {
        realmSet$url_video_asesor(url_video_asesor);
    }

    public String getUrl_video_tecnico() {
        return realmGet$url_video_tecnico();
    }

    public void setUrl_video_tecnico(String url_video_tecnico) {
        realmSet$url_video_tecnico(url_video_tecnico);
    }

    public String getUrl_plano() {
        return realmGet$url_plano();
    }

    public void setUrl_plano(String url_plano) {
        realmSet$url_plano(url_plano);
    }

    public String getBeacon() {
        return realmGet$beacon();
    }

    public void setBeacon(String beacon) {
        realmSet$beacon(beacon);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Reads the boolean flag through the accessor, so on a proxy it reflects the stored row rather
     * than the constructor default of false.
     */
    public boolean isActivo() {
        return realmGet$activo();
    }

    public void setActivo(boolean activo) {
        realmSet$activo(activo);
    }

    /**
     * Plain-object versions: each realmGet$ here returns its field unchanged, with no null or
     * range handling.
     */
    @Override
    public boolean realmGet$activo() {
        return activo;
    }

    @Override
    public String realmGet$ambiente() {
        return ambiente;
    }

    @Override
    public String realmGet$beacon() {
        return beacon;
    }

    @Override
    public String realmGet$coleccion() {
        return coleccion;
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
    public int realmGet$id_ambiente() {
        return id_ambiente;
    }

    @Override
    public int realmGet$id_categoria() {
        return id_categoria;
    }

    @Override
    public int realmGet$id_producto() {
        return id_producto;
    }

    @Override
    public String realmGet$modelo() {
        return modelo;
    }

    @Override
    public String realmGet$nombre() {
        return nombre;
    }

    @Override
    public String realmGet$portafolio() {
        return portafolio;
    }

    @Override
    public String realmGet$tipo() {
        return tipo;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$url_imagen() {
        return url_imagen;
    }

    @Override
    public String realmGet$url_plano() {
        return url_plano;
    }

    @Override
    public String realmGet$url_video_asesor() {
        return url_video_asesor;
    }

    @Override
    public String realmGet$url_video_tecnico() {
        return url_video_tecnico;
    }

    @Override
    public String realmGet$version_imagen() {
        return version_imagen;
    }

    /**
     * Each realmSet$ below assigns its field as given, null strings included; a proxy's override
     * writes to the stored row instead.
     */
    @Override
    public void realmSet$activo(boolean activo) {
        this.activo = activo;
    }

    @Override
    public void realmSet$ambiente(String ambiente) {
        this.ambiente = ambiente;
    }

    @Override
    public void realmSet$beacon(String beacon) {
        this.beacon = beacon;
    }

    @Override
    public void realmSet$coleccion(String coleccion) {
        this.coleccion = coleccion;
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
    public void realmSet$id_ambiente(int id_ambiente) {
        this.id_ambiente = id_ambiente;
    }

    @Override
    public void realmSet$id_categoria(int id_categoria) {
        this.id_categoria = id_categoria;
    }

    @Override
    public void realmSet$id_producto(int id_producto) {
        this.id_producto = id_producto;
    }

    @Override
    public void realmSet$modelo(String modelo) {
        this.modelo = modelo;
    }

    @Override
    public void realmSet$nombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public void realmSet$portafolio(String portafolio) {
        this.portafolio = portafolio;
    }

    @Override
    public void realmSet$tipo(String tipo) {
        this.tipo = tipo;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$url_imagen(String url_imagen) {
        this.url_imagen = url_imagen;
    }

    @Override
    public void realmSet$url_plano(String url_plano) {
        this.url_plano = url_plano;
    }

    @Override
    public void realmSet$url_video_asesor(String url_video_asesor) {
        this.url_video_asesor = url_video_asesor;
    }

    @Override
    public void realmSet$url_video_tecnico(String url_video_tecnico) {
        this.url_video_tecnico = url_video_tecnico;
    }

    @Override
    public void realmSet$version_imagen(String version_imagen) {
        this.version_imagen = version_imagen;
    }
}
