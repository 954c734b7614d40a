/*
 * When run, performs a click on the layout of the given OptionsAdapter.ClickableHolder, so that
 * layout's click listener fires as if tapped; a null holder fails the check first.
 */
package app.testseries.adapter;

public final class ClickRunnable implements Runnable {
    public final OptionsAdapter.ClickableHolder holder;

    public ClickRunnable(OptionsAdapter.ClickableHolder clickableHolder) {
        this.holder = clickableHolder;
    }

    @Override
    public final void run() {
        OptionsAdapter.ClickableHolder clickableHolder = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickableHolder, "this$0");
        clickableHolder.layout.performClick();
    }
}
