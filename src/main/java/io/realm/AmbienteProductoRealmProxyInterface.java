/*
 * Declares the realmGet$ and realmSet$ accessor pairs for one record that ties a product to an
 * ambiente. It has four int ids (its own, id_producto, id_ambiente and id_categoria) and a run of
 * String fields, including several URLs and an image version. It ends with a boolean activo flag.
 */
package io.realm;

public interface AmbienteProductoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$id_producto();
    public void realmSet$id_producto(int value);
    public int realmGet$id_ambiente();
    public void realmSet$id_ambiente(int value);
    public int realmGet$id_categoria();
    public void realmSet$id_categoria(int value);
    public String realmGet$nombre();
    public void realmSet$nombre(String value);
    public String realmGet$ambiente();
    public void realmSet$ambiente(String value);
    public String realmGet$tipo();
    public void realmSet$tipo(String value);
    public String realmGet$beacon();
    public void realmSet$beacon(String value);
    public String realmGet$modelo();
    public void realmSet$modelo(String value);
    public String realmGet$coleccion();
    public void realmSet$coleccion(String value);
    public String realmGet$descripcion();
    public void realmSet$descripcion(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$url_imagen();
    public void realmSet$url_imagen(String value);
    public String realmGet$version_imagen();
    public void realmSet$version_imagen(String value);
    public String realmGet$portafolio();
    public void realmSet$portafolio(String value);
    public String realmGet$url_video_tecnico();
    public void realmSet$url_video_tecnico(String value);
    public String realmGet$url_video_asesor();
    public void realmSet$url_video_asesor(String value);
    public String realmGet$url_plano();
    public void realmSet$url_plano(String value);
    /**
     * Unlike the Ambiente and Beacon accessors, activo is a boolean here, so code that filters
     * these records on activo must compare against true or false rather than 1.
     */
    public boolean realmGet$activo();
    public void realmSet$activo(boolean value);
}
