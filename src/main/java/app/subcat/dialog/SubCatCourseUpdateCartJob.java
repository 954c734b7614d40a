/*
 * Coroutine body that stores a given cart status for one course and the current user in the local
 * Room database, but only if a course detail row for it already exists. invoke makes a new
 * instance through create and runs its invokeSuspend. That method checks for the row under the key
 * "_" plus the course id and MyApp.userId, and when it is found writes cartStatus under the same
 * key. It never suspends and returns Unit.
 */
package app.subcat.dialog;

import com.myapp.android.room.MyAppRoom;
import com.myapp.android.theme.fragment.SubCatCourseFragment;
import com.myapp.android.utils.MyApp;

import app.dao.CartDao;
import app.dao.CourseDetailDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.theme.fragment.SubCatCourseFragment$updateCart$1$1", f = "SubCatCourseFragment.kt", l = {}, m = "invokeSuspend")
public final class SubCatCourseUpdateCartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubCatCourseFragment fragment;
    public final String courseId;
    // Passed straight to updateCartId; no value is checked or limited here.
    public final String cartStatus;

    public Object invoke(Object p1, Object p2) {
        // Each call works on a fresh instance from create, so repeated launches share no coroutine
        // state.
        return ((SubCatCourseUpdateCartJob) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // A failed result is rethrown at once, before any query.
        ResultKt.throwOnFailure(result);
        // Throws IllegalStateException when the fragment is detached, so no query runs; the
        // returned context is ignored.
        fragment.requireContext();
        CartDao cartDao = MyAppRoom.getInstance().cartDao();
        String userId = MyApp.userId;
        // Course id "42" gives key "_42"; a null id would give "_null".
        String cartKey = new StringBuilder().append('_').append(this.courseId).toString();
        // The cast requires the Room instance's cartDao to be a CourseDetailDao, or
        // ClassCastException is thrown.
        boolean exists = ((CourseDetailDao) cartDao).hasCourseDetail(userId, cartKey);
        if (exists) {
            fragment.requireContext();
            // The fragment must still be attached before this write; without a matching row the
            // status is not saved.
            cartDao = MyAppRoom.getInstance().cartDao();
            ((CourseDetailDao) cartDao).updateCartId(this.cartStatus, new StringBuilder().append('_').append(this.courseId).toString(), MyApp.userId);
        }

        return Unit.INSTANCE;
    }

    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation completion) {
        return (Continuation) (new SubCatCourseUpdateCartJob(this.fragment, this.courseId, this.cartStatus, completion));
    }

    public SubCatCourseUpdateCartJob(SubCatCourseFragment $outer, String $courseId, String $cartStatus, Continuation $completion) {
        super(2, $completion);
        this.fragment = $outer;
        this.courseId = $courseId;
        this.cartStatus = $cartStatus;
    }
}
