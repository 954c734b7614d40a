package app.testseries.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.testSerise.model.TestSection;

import java.util.Objects;

/** Sections of a test: the same id; redrawn when the shown section changes. */
public final class TestSectionDiffCallback extends DiffUtil.ItemCallback<TestSection> {

    @Override
    public boolean areItemsTheSame(TestSection oldItem, TestSection newItem) {
        return Objects.equals(oldItem.id, newItem.id);
    }

    @Override
    public boolean areContentsTheSame(TestSection oldItem, TestSection newItem) {
        // A change of status or name redraws the section. No other field of a section is compared.
        return oldItem.status == newItem.status && Objects.equals(oldItem.name, newItem.name);
    }
}
