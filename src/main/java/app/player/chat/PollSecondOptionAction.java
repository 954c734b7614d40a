/*
 * Callback that stores "2" as the adapter's selected poll answer and then reruns selectPoll with
 * the adapter's current pollData.
 */
package app.player.chat;

import kotlin.jvm.functions.Function0;

public final class PollSecondOptionAction implements Function0 {
    public final ChatAdapter2 adapter;


    public PollSecondOptionAction(ChatAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        this.adapter.selectedAnswer = "2";
        this.adapter.selectPoll(this.adapter.pollData);
        return null;
    }
}
