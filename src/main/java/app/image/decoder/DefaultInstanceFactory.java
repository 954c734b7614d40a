/*
 * Creates instances of the stored class through Class.newInstance, which needs an accessible
 * no-argument constructor and throws otherwise.
 */
package app.image.decoder;

public class DefaultInstanceFactory<T> implements InstanceFactory<T> {
    public final Class<? extends T> type;

    public DefaultInstanceFactory(Class<? extends T> cls) {
        this.type = cls;
    }

    @Override // app.image.decoder.InstanceFactory
    public T create() throws IllegalAccessException, InstantiationException {
        return this.type.newInstance();
    }
}
