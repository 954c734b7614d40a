/*
 * Starts a course search from the search field's keyboard action by calling the activity's API
 * helper, and returns true to mark the action as handled.
 */
package app.courses.handlers;

import android.view.KeyEvent;
import android.widget.TextView;

import com.myapp.android.courses.activity.SearchActivity;

import java.util.Objects;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchActivity searchActivity = this.activity;
        Objects.requireNonNull(searchActivity);
        // Any IME action other than "unspecified" triggers the course search
        if ((i & 255) == 0) {
            // 255 is the IME action mask. A hardware Enter key reports IME_NULL, which is 0, so it
            // also ends here and returning false leaves it to default handling.
            return false;
        }
        // The request is sent on every handled action; this listener does not read the field's
        // text.
        searchActivity.apiHelper.callApi("https://api.example/index.php/api/course/get_courses", "", true, false);
        return true;
    }
}
