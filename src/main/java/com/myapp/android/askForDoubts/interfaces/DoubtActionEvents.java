/*
 * Events a doubts screen handles: a pull-to-refresh gesture with its layout, and selecting a
 * subject filter item at a position.
 */
package com.myapp.android.askForDoubts.interfaces;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.askForDoubts.model.SubjectListItem;

public interface DoubtActionEvents {
    void pullToRefresh(SwipeRefreshLayout refreshLayout);
    void clickOnFilterItem(int position, SubjectListItem subjectListItem);
}
