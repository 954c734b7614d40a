/*
 * Click handler for a browse-by-mode tab row. When invoked with the clicked view, it passes its
 * captured tab to the adapter's HomeTabCallback and returns Kotlin's Unit.
 */
package app.courses.adapter;

import android.view.View;

import com.myapp.android.model.theme.HomeTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrowseTabClickAction extends Lambda implements Function1 {
    public final HomeTabsAdapter adapter;
    public final HomeTab tab;

    @Override
    public Object invoke(Object o) {
        // Fails at once on a null view, before any callback runs.
        Intrinsics.checkNotNullParameter((View) o, "it");
        adapter.listener.onHomeTabSelected(this.tab);
        return Unit.INSTANCE;
    }

    public BrowseTabClickAction(HomeTabsAdapter homeTabsAdapter, HomeTab tab) {
        super(1);
        this.adapter = homeTabsAdapter;
        this.tab = tab;
    }
}
