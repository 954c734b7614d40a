/*
 * Receives the Menu entry that was selected.
 */
package app.ui.callback;

import com.myapp.android.home.model.Menu;

public interface MenuCallback {
    void onMenuSelected(Menu menu);
}
