/*
 * Decides whether to show the stored course or fetch it again. If the stored course has no tiles,
 * or its purchase flag is not exactly "1", it shows a progress dialog and has
 * ComboNetworkTimerTask request course details after 400 ms. Otherwise it finds the first tile of
 * type "content" and binds it into the captured view through the fragment's combo adapter. If
 * there is no such tile, it shows a "no data found" toast instead. create carries the table,
 * fragment and view into each new instance.
 */
package app.courses.background;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.myapp.android.R;
import com.myapp.android.courses.fragment.ComboFragment;
import com.myapp.android.courses.modal.TileModel;
import com.myapp.android.table.CourseDetailTable;

import app.util.AppUtils;
import app.course.adapter.ComboCourseAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import app.extensions.AppExtensions;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.courses.fragment.ComboFragment$handleApiAndLocalData$2", f = "ComboFragment.kt", l = {}, m = "invokeSuspend")
public final class ComboLocalDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CourseDetailTable table;
    public final ComboFragment fragment;
    public final View view;

    public ComboLocalDataCoroutine(CourseDetailTable table, ComboFragment fragment, View view, Continuation<? super ComboLocalDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.table = table;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ComboLocalDataCoroutine(this.table, this.fragment, this.view, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ComboLocalDataCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Either condition is enough to refetch; a purchased course with an empty tile list still
        // goes to the network. getIs_purchased must not return null here, or equals throws
        // NullPointerException.
        if (this.table.getTileList().isEmpty() || !this.table.getIs_purchased().equals("1")) {
            ComboFragment fragment2 = this.fragment;
            int i = ComboFragment.INITIAL_VALUE;
            AppUtils.showProgressDialog(fragment2.requireActivity());
            // The request runs on the Timer's own thread after the 400 ms delay, and a new Timer
            // is created on each pass through this branch.
            new Timer().schedule(new ComboNetworkTimerTask(fragment2), 400);
        } else {
            ArrayList tempTile = new ArrayList();
            Iterable<TileModel> tileList = this.table.getTileList();
            Intrinsics.checkNotNullExpressionValue(tileList, "courseData.tileList");
            ArrayList contentTiles = new ArrayList();
            // Keeps content tiles in list order. The null-safe comparison means a tile with a null
            // type is skipped rather than throwing.
            for (Object element : tileList) {
                if (Intrinsics.areEqual((Object) ((TileModel) element).getType(), (Object) "content")) {
                    contentTiles.add(element);
                }
            }
            tempTile.addAll((Collection) CollectionsKt.toList((Iterable) contentTiles));
            // Only the first content tile is bound; for tiles [video, content A, content B], A is
            // bound and B is ignored.
            if (!tempTile.isEmpty()) {
                ComboCourseAdapter comboCourseAdapter = this.fragment.comboCourseAdapter;
                if (comboCourseAdapter != null) {
                    comboCourseAdapter.bindTile((TileModel) tempTile.get(0), this.view);
                } else {
                    // comboCourseAdapter is a late-initialised field, so reaching this point
                    // before it is assigned throws UninitializedPropertyAccessException instead of
                    // binding.
                    Intrinsics.throwUninitializedPropertyAccessException("comboCourseAdapter");
                    throw null;
                }
            } else {
                // The toast needs an attached fragment, because requireActivity throws
                // IllegalStateException if there is no activity.
                FragmentActivity requireActivity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                String string = this.fragment.getString(R.string.nodatafound);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.nodatafound)");
                AppExtensions.showToast(requireActivity, string);
            }
        }
        return Unit.INSTANCE;
    }
}
