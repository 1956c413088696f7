package utilerias;

/**
 * One page of a pager menu: a drawable resource and the name shown under it.
 */
public class ItemPage {

    /**
     * id is stored but has no getter; imagen is a drawable resource id.
     */
    int id;
    int imagen;
    String nombre;

    public ItemPage(int id, int imagen, String nombre) {
        this.id = id;
        this.imagen = imagen;
        this.nombre = nombre;
    }

    public int getImagen() {
        return imagen;
    }

    public String getNombre() {
        return nombre;
    }
}
