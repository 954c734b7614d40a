/*
 * Click handler for a row bound through LiveClassAdapter.CompletedViewHolder: it writes "" into
 * the item's audio field and then passes the same Datum to the adapter's onClassClicked. Because
 * the item object is changed in place before the call, onClassClicked receives it with audio
 * already set.
 */
package app.liveclass.click;

import android.view.View;

import com.myapp.android.home.liveclasses.Datum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// lambdas.

public final class AudioOffLiveClassClick extends Lambda implements Function1 {

    public final Datum item;
    public final LiveClassAdapter adapter;
    public final LiveClassAdapter.CompletedViewHolder holder;

    public AudioOffLiveClassClick(Datum item, LiveClassAdapter adapter, LiveClassAdapter.CompletedViewHolder holder) {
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

        item.setAudio("");

        holder.getAbsoluteAdapterPosition();
        adapter.onClassClicked(item);

        return Unit.INSTANCE;
    }
}
