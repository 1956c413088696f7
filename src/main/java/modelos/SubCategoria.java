/*
 * Realm record for one node of a category tree that can hold both child SubCategoria entries and
 * Producto entries, plus a link to a CategoriaPadre parent and an activa flag. ListadoProductos
 * walks this tree upward by taking a parent's id and looking it up again as a SubCategoria row.
 * Every field has a plain getter and setter with no checks.
 */
package modelos;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SubCategoria extends RealmObject {

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getUrl_imagen() {
        return url_imagen;
    }

    public void setUrl_imagen(String url_imagen) {
        this.url_imagen = url_imagen;
    }

    public CategoriaPadre getCategoria_padre() {
        return categoria_padre;
    }

    public void setCategoria_padre(CategoriaPadre categoria_padre) {
        this.categoria_padre = categoria_padre;
    }

    /**
     * Primary key matched by equalTo("id", ...) lookups and by Producto queries on the
     * subcategoria.id link path.
     */
    @PrimaryKey
    int id;
    String nombre;
    String descripcion;
    String url_imagen;
    /**
     * Typed as CategoriaPadre, not SubCategoria, so going up a level needs a separate query by
     * this object's id.
     */
    CategoriaPadre categoria_padre;

    public RealmList<SubCategoria> getSubcategorias() {
        return subcategorias;
    }

    public void setSubcategorias(RealmList<SubCategoria> subcategorias) {
        this.subcategorias = subcategorias;
    }

    public RealmList<Producto> getProductos() {
        return productos;
    }

    public void setProductos(RealmList<Producto> productos) {
        this.productos = productos;
    }

    RealmList<Producto> productos;
    RealmList<SubCategoria> subcategorias;

    boolean activa;

    public boolean isActiva() {
        return activa;
    }

    public void setActiva(boolean activa) {
        this.activa = activa;
    }
}
