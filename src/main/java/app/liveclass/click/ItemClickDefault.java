/*
 * Click handler for a row bound through LiveClassAdapter.UpcomingViewHolder that passes its Datum
 * to the adapter's onClassClicked without changing any field, unlike the audio handlers that set
 * audio first. It holds the adapter, item and holder given at binding time, so each bound row gets
 * its own instance.
 */
package app.liveclass.click;

import android.view.View;

import com.myapp.android.home.liveclasses.Datum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickDefault extends Lambda implements Function1 {

    public final LiveClassAdapter adapter;
    public final Datum item;
    public final LiveClassAdapter.UpcomingViewHolder holder;

    public ItemClickDefault(LiveClassAdapter adapter, Datum item, LiveClassAdapter.UpcomingViewHolder holder) {
        super(1);
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;

        // Throws if the clicked view passed in is null.
        Intrinsics.checkNotNullParameter(it, "it");
        holder.getAbsoluteAdapterPosition();
        adapter.onClassClicked(item);

        return Unit.INSTANCE;
    }
}
