package app.validity.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.table.CourseDataTable;

import java.util.Objects;

/**
 * Diff rule for the course cards of get_courses: the same course when the course ids match; a card
 * is redrawn when its title, price, purchase or cart state changes.
 */
public final class CourseDiffCallback extends DiffUtil.ItemCallback<CourseDataTable> {
    @Override
    public boolean areItemsTheSame(@NonNull CourseDataTable oldItem, @NonNull CourseDataTable newItem) {
        // Objects.equals lets a missing course id compare without throwing; two null ids count as
        // the same course.
        return Objects.equals(oldItem.getCourse_id(), newItem.getCourse_id());
    }

    @Override
    public boolean areContentsTheSame(@NonNull CourseDataTable oldItem, @NonNull CourseDataTable newItem) {
        // Only these four fields are compared; a change to any other field leaves the card as
        // drawn.
        return Objects.equals(oldItem.getTitle(), newItem.getTitle())
                && Objects.equals(oldItem.getMrp(), newItem.getMrp())
                && Objects.equals(oldItem.getIs_purchased(), newItem.getIs_purchased())
                && Objects.equals(oldItem.getCart_id(), newItem.getCart_id());
    }
}
