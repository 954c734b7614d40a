/*
 * When run, calls performClick on the layout of the given OptionAdapter2.JsBridge, firing that
 * view's click listener; a null holder fails the check first.
 */
package app.testseries.adapter;

public final class DelayedClickRunnable implements Runnable {
    public final OptionAdapter2.JsBridge holder;

    public DelayedClickRunnable(OptionAdapter2.JsBridge jsBridge) {
        this.holder = jsBridge;
    }

    @Override
    public final void run() {
        OptionAdapter2.JsBridge jsBridge = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsBridge, "this$0");
        jsBridge.layout.performClick();
    }
}
