/*
 * Countdown for an upcoming live test's row. Every second it writes the remaining time into the
 * holder's timer label, and when time runs out it replaces the label with the attempt string.
 * AttemptClickListener compares the label against that same string, so once this timer finishes, a
 * row click starts an attempt.
 */
package app.livetest.adapter;

import android.os.CountDownTimer;

import com.myapp.android.R;
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class AttemptCountdownTimer extends CountDownTimer {

    public final LiveTestAdapter.UpcomingViewHolder holder;

    public final LiveTestAdapter adapter;

    public AttemptCountdownTimer(LiveTestAdapter.UpcomingViewHolder upcomingViewHolder, LiveTestAdapter liveTestAdapter, long j) {
        // j is the total countdown in milliseconds, and a tick fires every 1000 ms.
        super(j, 1000);
        this.holder = upcomingViewHolder;
        this.adapter = liveTestAdapter;
    }

    @Override
    public void onFinish() {
        // The adapter's activity is cast to MyAppLiveTestActivity, so any other host activity
        // makes this throw ClassCastException.
        this.holder.timer.setText(((MyAppLiveTestActivity) this.adapter.getActivity()).getResources().getString(R.string.attempt));
    }

    @Override
    public void onTick(long j) {
        // Remaining time split into days, hours, minutes and seconds
        String format = String.format("%02d:%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(j))), Long.valueOf(TimeUnit.MILLISECONDS.toHours(j) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(j))), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(j))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j)))}, 4));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // For example, j = 90,061,000 ms is 25 h, so days = 1, hours = 25 - 24 = 1, minutes = 1501
        // - 1500 = 1 and seconds = 90061 - 90060 = 1, giving "DD:HH:MM:SS- 01:01:01:01". Days are
        // not capped, so 100 days or more print three digits.
        this.holder.timer.setText("DD:HH:MM:SS- " + format);
    }
}
