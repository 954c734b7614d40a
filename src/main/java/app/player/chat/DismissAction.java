/*
 * Kotlin no-argument callback that, when invoked, dismisses the dialog held by the given
 * ChatAdapter2 and returns null.
 */
package app.player.chat;

import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final ChatAdapter2 host;

    public DismissAction(ChatAdapter2 host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        host.dialog.dismiss();
        return null;
    }
}
