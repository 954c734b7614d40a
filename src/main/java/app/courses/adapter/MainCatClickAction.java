/*
 * Click handler for a category card. When invoked with the clicked view, it passes the captured
 * MasteAllCatTable row to the adapter's AllCategoryCallback and returns Unit.
 */
package app.courses.adapter;

import android.view.View;

import app.ui.callback.AllCategoryCallback;
import com.myapp.android.table.MasteAllCatTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainCatClickAction extends Lambda implements Function1 {
    public final MainCatAdapter adapter;
    public final MasteAllCatTable table;

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        AllCategoryCallback listener = adapter.listener;
        MasteAllCatTable table = this.table;
        // Throws if the captured row is null, so the callback is only reached with a real object.
        Intrinsics.checkNotNullExpressionValue(table, "data");
        listener.onAllCategorySelected(table);
        return Unit.INSTANCE;
    }

    public MainCatClickAction(MainCatAdapter mainCatAdapter, MasteAllCatTable table) {
        super(1);
        this.adapter = mainCatAdapter;
        this.table = table;
    }
}
