/*
 * Callback that submits a poll answer held in a ChatAdapter2. It shows a toast when no answer is
 * selected. While the poll is still valid it calls the adapter's pollApi; otherwise it shows
 * "Expired" and refreshes the adapter's item at its stored position.
 */
package app.player.chat;

import android.widget.Toast;

import com.myapp.android.model.playerPojo.Polldata;
import kotlin.jvm.functions.Function0;

public final class PollSubmitAction implements Function0 {
    public final ChatAdapter2 adapter;
    public final Polldata poll;

    public PollSubmitAction(ChatAdapter2 adapter, Polldata poll) {
        this.adapter = adapter;
        this.poll = poll;
    }

    @Override
    public final Object invoke() {
        if (this.adapter.selectedAnswer.equalsIgnoreCase("")) {
            Toast.makeText(this.adapter.context, "Please select answer", Toast.LENGTH_SHORT).show();
        } else {
            // validTill is compared in whole seconds, so milliseconds are divided down, e.g. 5500
            // ms becomes 5.
            long time = System.currentTimeMillis() / (long)1000;
            // A validTill that is not numeric makes parseLong throw here.
            if (Long.parseLong(this.poll.getValidTill()) > time) {
                this.adapter.pollApi.callApi("https://poll-service.example/index.php/api/poll/submit_poll", "", false, false);
            } else {
                Toast.makeText(this.adapter.context, "Expired", Toast.LENGTH_SHORT).show();
                this.adapter.notifyItemChanged(this.adapter.position);
            }
        }

        return null;
    }
}
