package modelos;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A catalogue product. Rows arrive nested in SubCategoria.productos; subcategoria links back to the
 * subcategory by id and multibeacons lists the beacons that announce the product.
 */
public class Producto extends RealmObject {

    @PrimaryKey
    int id;
    String nombre;
    String descripcion;
    /**
     * Path inside the assets folder.
     */
    String url_imagen;
    /**
     * Link that the share button sends.
     */
    String url;
    /**
     * "" or " " means the product has no advisor video.
     */
    String url_video_asesor;
    /**
     * "" means the product has no 3D plan.
     */
    String url_plano;
    int version_imagen;
    /**
     * A CategoriaPadre rather than a SubCategoria, so saving a product never replaces the
     * subcategory row.
     */
    CategoriaPadre subcategoria;
    /**
     * A product may list several beacons; an empty list means no beacon announces it.
     */
    RealmList<Beacon> multibeacons;
    /**
     * A boolean here, unlike the 0/1 int that Obras uses for activo.
     */
    boolean activo;

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getUrl_imagen() {
        return url_imagen;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_video_asesor() {
        return url_video_asesor;
    }

    public String getUrl_plano() {
        return url_plano;
    }

    public int getVersion_imagen() {
        return version_imagen;
    }

    public CategoriaPadre getSubcategoria() {
        return subcategoria;
    }
}
