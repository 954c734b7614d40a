package app.dao;

import com.myapp.android.table.MyGoals;

import java.util.List;

/**
 * The study goals in table MyGoal. The update and delete methods return the number of rows changed.
 */
public interface GoalDao {
    long insertID(MyGoals goal);

    int updateStickyNotes(String title, String description, String time, String createTime, String id);

    int updateStatus(String status, String id);

    /**
     * Takes the id as an int, while updateStickyNotes and updateStatus take it as a String.
     */
    int deleteTaskList(int id);

    List<MyGoals> getAllGoals();
}
