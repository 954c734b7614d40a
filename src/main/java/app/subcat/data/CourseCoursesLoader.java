/*
 * Coroutine body that either makes a SubCatActivity fetch the user's courses from the server or
 * counts the courses already stored locally. If the Room course table's getAll result is empty, it
 * sets the activity's firstLoad flag and starts the network call. Otherwise it runs a distinct-id
 * query for the current user and writes the count into previousCourseCount. Nothing in it
 * suspends, so all the work runs inside one invokeSuspend call.
 */
package app.subcat.data;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.myapp.android.room.MyAppRoom;
import com.myapp.android.theme.activity.SubCatActivity;
import app.dao.MycourseDao;
import app.dao.MycourseDaoImpl;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.theme.activity.SubCatActivity$getCourseCourses$1", f = "SubCatActivity.kt", l = {}, m = "invokeSuspend")
public final class CourseCoursesLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // Only passed on to copies made by create and invoke; invokeSuspend never reads it.
    public final Context context;
    public final SubCatActivity activity;

    public CourseCoursesLoader(Context context, SubCatActivity subCatActivity, Continuation<? super CourseCoursesLoader> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.activity = subCatActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CourseCoursesLoader(this.context, this.activity, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // invoke builds a fresh copy and runs its body at once with Unit as the resume value, then
        // returns Unit.
        CourseCoursesLoader CourseCoursesLoader = new CourseCoursesLoader(this.context, this.activity, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        CourseCoursesLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, this rethrows it before any database work.
        ResultKt.throwOnFailure(obj);
        // The full getAll list is loaded only to test whether it is empty.
        if (((ArrayList) ((MycourseDaoImpl) MyAppRoom.getInstance().mycourseDao()).getAll()).size() == 0) {
            this.activity.firstLoad = true;
            this.activity.getNetworkCall().callApi("https://api.appbackend.example/index.php/api/course/get_my_courses", "", true, false);
        } else {
            SubCatActivity subCatActivity = this.activity;
            MycourseDao courseDao = MyAppRoom.getInstance().mycourseDao();
            String id = PrefsHelper.getInstance().getUser().getId();
            Objects.requireNonNull((MycourseDaoImpl) courseDao);
            // The query has one placeholder. A null user id is bound as SQL NULL, and userid=NULL
            // never matches, so the count is then 0.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT  DISTINCT id  FROM mycoursetable  where  userid=?", 1);
            if (id == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, id);
            }
            Cursor cursor = ((MycourseDaoImpl) courseDao).db.query(query);
            try {
                // Example: rows with ids A, B and B for this user give two entries because of
                // DISTINCT, so previousCourseCount becomes 2.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(cursor.getString(0));
                }
                cursor.close();
                query.release();
                subCatActivity.previousCourseCount = arrayList.size();
            } catch (Throwable th) {
                cursor.close();
                query.release();
                throw th;
            }
        }
        return Unit.INSTANCE;
    }
}
