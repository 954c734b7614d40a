/*
 * Coroutine body that writes a given cart status for one course and the current user into the
 * local Room database, but only if a course detail row for that course already exists. invoke
 * makes a fresh instance through create and runs its invokeSuspend. That method checks for the row
 * under the key "_" plus the course id and, if present, stores cartStatus under the same key and
 * MyApp.userId. It never suspends and returns Unit.
 */
package app.subcat.dialog;

import com.myapp.android.room.MyAppRoom;
import com.myapp.android.theme.fragment.SearchCourseFragment;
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

@DebugMetadata(c = "com.myapp.android.theme.fragment.SearchCourseFragment$updateCart$1$1", f = "SearchCourseFragment.kt", l = {}, m = "invokeSuspend")
public final class SearchCourseUpdateCartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchCourseFragment fragment;
    public final String courseId;
    // Written as is by updateCartId; this class places no limit on its value.
    public final String cartStatus;

    public Object invoke(Object p1, Object p2) {
        // create yields a new instance each time, so repeated launches do not share coroutine
        // state.
        return ((SearchCourseUpdateCartJob) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // A failed result is rethrown at once, so no query runs after a failure.
        ResultKt.throwOnFailure(result);
        // Throws IllegalStateException if the fragment has been detached, stopping the job before
        // any query; the context itself is discarded.
        fragment.requireContext();
        CartDao cartDao = MyAppRoom.getInstance().cartDao();
        String userId = MyApp.userId;
        // For course id "42" the key is "_42"; a null id becomes "_null" through StringBuilder.
        String cartKey = new StringBuilder().append('_').append(this.courseId).toString();
        // cartDao must also be a CourseDetailDao, since both calls go through this cast.
        boolean exists = ((CourseDetailDao) cartDao).hasCourseDetail(userId, cartKey);
        if (exists) {
            fragment.requireContext();
            // The fragment is checked again before the write; with no matching row, the status is
            // not stored at all.
            cartDao = MyAppRoom.getInstance().cartDao();
            ((CourseDetailDao) cartDao).updateCartId(this.cartStatus, new StringBuilder().append('_').append(this.courseId).toString(), MyApp.userId);
        }

        return Unit.INSTANCE;
    }

    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation completion) {
        return (Continuation) (new SearchCourseUpdateCartJob(this.fragment, this.courseId, this.cartStatus, completion));
    }

    public SearchCourseUpdateCartJob(SearchCourseFragment $outer, String $courseId, String $cartStatus, Continuation $completion) {
        super(2, $completion);
        this.fragment = $outer;
        this.courseId = $courseId;
        this.cartStatus = $cartStatus;
    }
}
