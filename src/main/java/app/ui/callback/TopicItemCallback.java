/*
 * Receives the chosen topic's Lists item and its adapter position.
 */
package app.ui.callback;

import com.myapp.android.model.courses.Lists;

public interface TopicItemCallback {
    void onTopicItemSelected(Lists list, int position);
}
