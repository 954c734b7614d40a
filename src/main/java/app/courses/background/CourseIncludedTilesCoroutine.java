/*
 * Coroutine body that shows the included-course tiles of a CourseIncludedFragment. With tiles, it
 * hides the header's empty view, shows the list and gives the list a new TileAdapter; with none,
 * it does the reverse. It reads the tile list and binding straight from the fragment and runs to
 * the end in one invokeSuspend call, so the fragment's binding must still be set when it runs.
 */
package app.courses.background;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.courses.modal.TileModel;

import app.courses.tile.adapter.TileAdapter;
import app.databinding.ListWithHeaderBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.courses.fragment.CourseIncludedFragment$getTileData$3", f = "CourseIncludedFragment.kt", l = {}, m = "invokeSuspend")
public final class CourseIncludedTilesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CourseIncludedFragment this$0;

    public CourseIncludedTilesCoroutine(CourseIncludedFragment courseIncludedFragment, Continuation<? super CourseIncludedTilesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = courseIncludedFragment;
    }

    // create gives each start its own instance bound to the same fragment, and invoke runs that
    // instance's body with Unit as the resume value.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CourseIncludedTilesCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CourseIncludedTilesCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (!this.this$0.getTileList().isEmpty()) {
            ListWithHeaderBinding listWithHeaderBinding = this.this$0.binding;
            // checkNotNull throws NullPointerException if the fragment's binding is null; each
            // later read repeats the check, and nothing here catches it.
            Intrinsics.checkNotNull(listWithHeaderBinding);
            listWithHeaderBinding.header.emptyView.setVisibility(View.GONE);
            ListWithHeaderBinding listWithHeaderBinding2 = this.this$0.binding;
            Intrinsics.checkNotNull(listWithHeaderBinding2);
            RecyclerView recyclerView = listWithHeaderBinding2.itemList;
            recyclerView.setVisibility(View.VISIBLE);
            ListWithHeaderBinding listWithHeaderBinding3 = this.this$0.binding;
            Intrinsics.checkNotNull(listWithHeaderBinding3);
            RecyclerView recyclerView2 = listWithHeaderBinding3.itemList;
            List<TileModel> tileList = this.this$0.getTileList();
            Context requireContext = this.this$0.requireContext();
            // requireContext throws IllegalStateException if the fragment is detached; the
            // context, the tile list and the fragment itself all go to the adapter.
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Every run sets a new adapter, which replaces any earlier one rather than updating
            // it.
            recyclerView2.setAdapter(new TileAdapter(tileList, requireContext, this.this$0));
        } else {
            ListWithHeaderBinding listWithHeaderBinding4 = this.this$0.binding;
            Intrinsics.checkNotNull(listWithHeaderBinding4);
            // In the empty case the list is only hidden, and any adapter it already has is left in
            // place.
            listWithHeaderBinding4.header.emptyView.setVisibility(View.VISIBLE);
            ListWithHeaderBinding listWithHeaderBinding5 = this.this$0.binding;
            Intrinsics.checkNotNull(listWithHeaderBinding5);
            RecyclerView recyclerView3 = listWithHeaderBinding5.itemList;
            recyclerView3.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
