/*
 * Tells DiffUtil how two doubt lists relate. The size methods bound its scan, areItemsTheSame
 * pairs rows by id, and areContentsTheSame decides whether a paired row is rebound. Both lists are
 * read by reference, so neither may change while calculateDiff runs.
 */
package com.myapp.android.askForDoubts.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.askForDoubts.model.DoubtsModel;

import java.util.List;
import java.util.Objects;

/**
 * Compares two lists of doubts: rows are the same doubt by id, and unchanged while the same-doubt
 * flag and count, the status and the answer stay as they were.
 */
public class DoubtsDiffCallback extends DiffUtil.Callback {
    private final List<DoubtsModel> oldList;
    private final List<DoubtsModel> newList;

    public DoubtsDiffCallback(List<DoubtsModel> oldList, List<DoubtsModel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals treats two null ids as the same item.
        return Objects.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DoubtsModel oldDoubt = oldList.get(oldItemPosition);
        DoubtsModel newDoubt = newList.get(newItemPosition);
        // Only these four fields count. A doubt whose question or image alone changed keeps its
        // old row drawn, while a new same-doubt count, e.g. 3 to 4, rebinds the row.
        return Objects.equals(oldDoubt.getMy_doubt(), newDoubt.getMy_doubt())
                && Objects.equals(oldDoubt.getSame_doubt_count(), newDoubt.getSame_doubt_count())
                && Objects.equals(oldDoubt.getStatus(), newDoubt.getStatus())
                && Objects.equals(oldDoubt.getAnswer_description(), newDoubt.getAnswer_description());
    }
}
