/*
 * Click handler for a row bound through LiveClassAdapter.LiveViewHolder: it sets the item's audio
 * field to "" and then hands that same Datum to the adapter's onClassClicked. Because the write
 * comes first and changes the shared item object, the item reaches onClassClicked with audio
 * already changed.
 */
package app.liveclass.click;

import android.view.View;

import com.myapp.android.home.liveclasses.Datum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// lambda

public final class AudioOffItemClickB extends Lambda implements Function1 {

    public final Datum item;
    public final LiveClassAdapter adapter;
    public final LiveClassAdapter.LiveViewHolder holder;

    public AudioOffItemClickB(Datum item, LiveClassAdapter adapter, LiveClassAdapter.LiveViewHolder holder) {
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
