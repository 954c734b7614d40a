/*
 * Click handler for a home-tab layout row. When invoked with the clicked view, it forwards the
 * captured tab to the adapter's HomeTabCallback and returns Kotlin's Unit.
 */
package app.courses.adapter;

import android.view.View;

import com.myapp.android.model.theme.HomeTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PacificTabClickAction extends Lambda implements Function1 {
    public final HomeTabsAdapter adapter;
    public final HomeTab tab;

    @Override
    public Object invoke(Object o) {
        // Only the view is null-checked; the tab is passed on as captured.
        Intrinsics.checkNotNullParameter((View) o, "it");
        adapter.listener.onHomeTabSelected(this.tab);
        return Unit.INSTANCE;
    }

    public PacificTabClickAction(HomeTabsAdapter homeTabsAdapter, HomeTab tab) {
        super(1);
        this.adapter = homeTabsAdapter;
        this.tab = tab;
    }
}
