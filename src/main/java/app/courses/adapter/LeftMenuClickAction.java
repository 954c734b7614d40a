/*
 * Click handler for a side-menu row. When invoked with the clicked view, it checks that the view
 * and the captured Menu item are non-null, then hands the item to the adapter's MenuCallback and
 * returns Unit.
 */
package app.courses.adapter;

import android.view.View;

import app.ui.callback.MenuCallback;
import com.myapp.android.home.model.Menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LeftMenuClickAction extends Lambda implements Function1 {
    public final LeftMenuAdapter adapter;
    public final Menu menu;

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        MenuCallback listener = adapter.listener;
        Menu leftItem = this.menu;
        // A null item throws here, so onMenuSelected is never reached with null.
        Intrinsics.checkNotNullExpressionValue(leftItem, "leftItem");
        listener.onMenuSelected(leftItem);
        return Unit.INSTANCE;
    }

    public LeftMenuClickAction(LeftMenuAdapter leftMenuAdapter, Menu menu) {
        super(1);
        this.adapter = leftMenuAdapter;
        this.menu = menu;
    }
}
