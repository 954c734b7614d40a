/*
 * Supplies new instances of T and reports reflective creation failures as checked exceptions.
 */
package app.image.decoder;

public interface InstanceFactory<T> {
    T create() throws IllegalAccessException, InstantiationException;
}
