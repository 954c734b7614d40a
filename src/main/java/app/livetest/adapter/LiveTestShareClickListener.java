/*
 * Share button handler for a live test: a click builds a share link for the test through
 * AppUtils.createTestShareLink, using the test's payload fields, id, image and title.
 */
package app.livetest.adapter;

import android.view.View;

import com.myapp.android.home.livetest.LiveTestData;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveTestShareClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public final LiveTestAdapter adapter;

    public final LiveTestData data;

    public LiveTestShareClickListener(LiveTestAdapter liveTestAdapter, LiveTestData liveTestData) {
        super(1);
        this.adapter = liveTestAdapter;
        this.data = liveTestData;
    }

    @Override
    public Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // Course, topic, tile type, tile id and revert API come from the payload and the test id
        // from the data itself, followed by the literal "Test", the image, the title and two empty
        // strings. A null payload throws NullPointerException before any link is built.
        AppUtils.createTestShareLink(this.adapter.getActivity(), this.data.getPayload().getCourse_id(), this.data.getId(), this.data.getPayload().getTopic_id(), this.data.getPayload().getTile_type(), this.data.getPayload().getTile_id(), this.data.getPayload().getRevert_api(), "Test", this.data.getImage(), this.data.getTitle(), "", "");
        return Unit.INSTANCE;
    }
}
