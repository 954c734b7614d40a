/*
 * Coroutine body that resets one course's stored cart value to "0" for the current user in the
 * local Room database, but only when a course detail row exists for it. invoke creates a fresh
 * copy through create and runs invokeSuspend. invokeSuspend finds the row by the key "_" plus the
 * course id and MyApp.userId, then updates it under that same key. It completes without suspending
 * and returns Unit.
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

@DebugMetadata(c = "com.myapp.android.theme.fragment.SubCatCourseFragment$removeCart$2", f = "SubCatCourseFragment.kt", l = {}, m = "invokeSuspend")
public final class SubCatCourseRemoveCartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubCatCourseFragment fragment;
    public final String courseId;

    public Object invoke(Object p1, Object p2) {
        // A new instance comes from create on every call, so launching the job again does not
        // reuse earlier coroutine state.
        return ((SubCatCourseRemoveCartJob) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows a failed incoming result before anything else runs.
        ResultKt.throwOnFailure(result);
        // requireContext throws IllegalStateException if the fragment is detached, ending the job
        // before the database is used; the context is not kept.
        fragment
                .requireContext();
        CartDao cartDao = MyAppRoom.getInstance().cartDao();
        String userId = MyApp.userId;
        // The key is an underscore followed by the course id, so "42" becomes "_42" and a null id
        // becomes "_null".
        String cartKey = new StringBuilder().append('_').append(this.courseId).toString();
        // Both calls cast cartDao to CourseDetailDao; any other DAO type throws
        // ClassCastException.
        boolean exists = ((CourseDetailDao) cartDao).hasCourseDetail(userId, cartKey);
        if (exists) {
            fragment.requireContext();
            // The fragment must still be attached for this second lookup; if no row exists,
            // nothing is updated.
            cartDao = MyAppRoom.getInstance().cartDao();
            ((CourseDetailDao) cartDao).updateCartId("0", new StringBuilder().append('_').append(this.courseId).toString(), MyApp.userId);
        }

        return Unit.INSTANCE;
    }

    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation completion) {
        return (Continuation) (new SubCatCourseRemoveCartJob(this.fragment, this.courseId, completion));
    }

    public SubCatCourseRemoveCartJob(SubCatCourseFragment $outer, String $courseId, Continuation $completion) {
        super(2, $completion);
        this.fragment = $outer;
        this.courseId = $courseId;
    }
}
