package app.testseries.diffcallback;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.testSerise.model.TestSections;

import java.util.Objects;

/** Section lines of a report: the same section name; redrawn when the marks change. */
public final class ResultSectionDiffCallback extends DiffUtil.ItemCallback<TestSections> {

    @Override
    public boolean areItemsTheSame(TestSections oldItem, TestSections newItem) {
        // Rows are matched by name, so two sections with the same name count as one item to
        // DiffUtil.
        return Objects.equals(oldItem.name, newItem.name);
    }

    @Override
    public boolean areContentsTheSame(TestSections oldItem, TestSections newItem) {
        // Marks and attempt count decide a redraw. No other field is compared.
        return Objects.equals(oldItem.userMarks, newItem.userMarks)
                && Objects.equals(oldItem.totalAttempt, newItem.totalAttempt);
    }
}
