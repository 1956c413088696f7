/*
 * Declares an empty class with no fields or methods.
 */
package productos;

public class itemCategorias {
}
