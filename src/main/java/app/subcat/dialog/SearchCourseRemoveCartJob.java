/*
 * Coroutine body that sets the stored cart value of one course to "0" for the current user in the
 * local Room database, but only when a course detail row already exists for it. invoke builds a
 * fresh copy through create and runs invokeSuspend on it. invokeSuspend looks the row up by the
 * key "_" plus the course id and MyApp.userId, then updates it under the same key. The job runs to
 * the end without suspending and returns Unit.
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

@DebugMetadata(c = "com.myapp.android.theme.fragment.SearchCourseFragment$removeCart$2", f = "SearchCourseFragment.kt", l = {}, m = "invokeSuspend")
public final class SearchCourseRemoveCartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchCourseFragment fragment;
    public final String courseId;

    public Object invoke(Object p1, Object p2) {
        // Each call gets its own instance from create, so the same job object can be started more
        // than once without sharing coroutine state.
        return ((SearchCourseRemoveCartJob) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the incoming result is a failure, before any database work.
        ResultKt.throwOnFailure(result);
        // requireContext throws IllegalStateException when the fragment is not attached, which
        // stops the job before the database is touched; the returned context is not used.
        fragment.requireContext();
        CartDao cartDao = MyAppRoom.getInstance().cartDao();
        String userId = MyApp.userId;
        // An underscore is prefixed to the course id, so id "42" becomes "_42", and a null id
        // would give "_null".
        String cartKey = new StringBuilder().append('_').append(this.courseId).toString();
        // Both DAO calls cast cartDao to CourseDetailDao, so a DAO of another type throws
        // ClassCastException here.
        boolean exists = ((CourseDetailDao) cartDao).hasCourseDetail(userId, cartKey);
        if (exists) {
            fragment.requireContext();
            // The attachment check and key building repeat for the update, so the fragment must
            // still be attached; when no row exists, nothing is written.
            cartDao = MyAppRoom.getInstance().cartDao();
            ((CourseDetailDao) cartDao).updateCartId("0", new StringBuilder().append('_').append(this.courseId).toString(), MyApp.userId);
        }

        return Unit.INSTANCE;
    }

    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation completion) {
        return (Continuation) (new SearchCourseRemoveCartJob(this.fragment, this.courseId, completion));
    }

    public SearchCourseRemoveCartJob(SearchCourseFragment $outer, String $courseId, Continuation $completion) {
        super(2, $completion);
        this.fragment = $outer;
        this.courseId = $courseId;
    }
}
