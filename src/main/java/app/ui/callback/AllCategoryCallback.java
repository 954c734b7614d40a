/*
 * Receives the MasteAllCatTable entry the user selected.
 */
package app.ui.callback;

import com.myapp.android.table.MasteAllCatTable;

public interface AllCategoryCallback {
    void onAllCategorySelected(MasteAllCatTable allCatTable);
}
