package app.shared.base;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A click listener that runs a no-argument action on every click.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    private final Function0<?> action;

    public ClickListenerWrapper(Function0<?> action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The action's result is ignored.
        action.invoke();
    }
}
