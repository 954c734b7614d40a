/*
 * Receives the HomeTab that was selected.
 */
package app.ui.callback;

import com.myapp.android.model.theme.HomeTab;

public interface HomeTabCallback {
    void onHomeTabSelected(HomeTab tab);
}
