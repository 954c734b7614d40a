package app.player.chat;

import kotlin.jvm.functions.Function0;

/**
 * Closes the host adapter's dialog when called as a no-argument Kotlin function, and returns null
 * as its result.
 */
public final class DismissDialogAction implements Function0 {
    public final ChatAdapter2 host;

    @Override
    public final Object invoke() {
        host.dialog.dismiss();
        return null;
    }

    public DismissDialogAction(ChatAdapter2 host) {
        this.host = host;
    }
}
