package app.dao;

import com.myapp.android.table.CourseDetailTable;

/**
 * Course detail rows, which also carry each course's cart id; MyAppRoom.cartDao() hands it out.
 */
public interface CartDao {
    long insert(CourseDetailTable objects);

    int deleteByCourseAndUserId(String course_id, String user_id);

    void deleteAll();

    /**
     * The caller shown passes "<parent>_<course>" as course_id and handles a missing row as null.
     */
    CourseDetailTable getCourseDetail(String course_id, String user_id);

    /**
     * Takes user_id first, unlike the other methods.
     */
    boolean hasCourseDetail(String user_id, String course_id);

    void updateCartId(String Cart_Id, String CourseId, String userId);
}
