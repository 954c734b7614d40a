/*
 * Click handler that passes the same arguments as OpenLiveVideoClick to
 * AppUtils.createLiveShareLink. These are the adapter's activity, the payload's course id, topic
 * id, tile type, tile id and revert_api, and the item's id, thumbnail, title and is_live. The type
 * is fixed to "video" and two arguments are empty strings.
 */
package app.liveclass.click;

import android.view.View;

import com.myapp.android.home.liveclasses.Datum;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// lambdas.

public final class OpenRecordedVideoClick extends Lambda implements Function1 {
    public final Datum item;
    public final LiveClassAdapter adapter;

    public OpenRecordedVideoClick(LiveClassAdapter adapter, Datum item) {
        super(1);
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");

        // Every payload field is read through item.getPayload(), so a null payload throws before
        // the link call.
        AppUtils.createLiveShareLink(adapter.activity, item.getPayload().getCourse_id(), item.getId(), item.getPayload().getTopic_id(),
                item.getPayload().getTile_type(), item.getPayload().getTile_id(),
                item.getPayload().getRevert_api(), "video",
                item.getThumbnailUrl(), item.getTitle(), "", item.getIs_live(), "");

        return Unit.INSTANCE;
    }

}
