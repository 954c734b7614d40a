package app.playback;

import com.google.android.exoplayer2.upstream.DataSource;

import kotlin.jvm.internal.Ref;

/**
 * Hands the player the data source the activity has already built (the file, decrypted while it
 * is read when it was stored encrypted).
 */
public final class CipherDataSourceFactory implements DataSource.Factory {
    public final Ref.ObjectRef<DataSource> dataSource;

    public CipherDataSourceFactory(Ref.ObjectRef<DataSource> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public DataSource createDataSource() {
        // Reads the ref on every call, so a source set after construction is still used; every
        // call returns that one instance.
        return dataSource.element;
    }
}
