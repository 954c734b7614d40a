/*
 * Kotlin click callback for one tile: when invoked, it ignores the clicked view and reports the
 * captured tile to the adapter's tile listener.
 */
package app.courses.tile.adapter;

import android.view.View;

import com.myapp.android.courses.modal.TileModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TileClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final TileModel tile;
    public final TileAdapter adapter;

    public TileClickAction(TileAdapter adapter, TileModel tile) {
        // Arity 1 matches the single view argument of Function1.
        super(1);
        this.adapter = adapter;
        this.tile = tile;
    }

    @Override
    public Unit invoke(View it) {
        adapter.onTileItem.onTileClick(tile);
        return Unit.INSTANCE;
    }

}
