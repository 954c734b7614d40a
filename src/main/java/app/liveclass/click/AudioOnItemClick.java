/*
 * Click handler for a row bound through LiveClassAdapter.LiveViewHolder: it sets the item's audio
 * field to "1" and then hands that same Datum to the adapter's onClassClicked. Because the write
 * changes the shared item object before the call, the item reaches onClassClicked with audio
 * already set.
 */
package app.liveclass.click;

import android.view.View;

import com.myapp.android.home.liveclasses.Datum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// lambdas

public final class AudioOnItemClick extends Lambda implements Function1 {
    public final Datum item;
    public final LiveClassAdapter adapter;
    public final LiveClassAdapter.LiveViewHolder holder;

    public AudioOnItemClick(Datum item, LiveClassAdapter adapter, LiveClassAdapter.LiveViewHolder holder) {
        super(1);
        this.item = item;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        // Throws if the clicked view passed in is null.
        Intrinsics.checkNotNullParameter(it, "it");

        item.setAudio("1");
        holder.getAbsoluteAdapterPosition();
        adapter.onClassClicked(item);

        return Unit.INSTANCE;
    }

}
