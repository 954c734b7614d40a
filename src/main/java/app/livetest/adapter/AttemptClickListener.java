/*
 * Click handler for an upcoming live test's row. When the row's timer label shows the attempt
 * text, it copies the test's course id, id, title, result date, end date and state onto the
 * adapter, marks a first attempt, and then asks the adapter to fetch instructions. A click while
 * the label shows a countdown or any other text does nothing.
 */
package app.livetest.adapter;

import android.view.View;

import com.myapp.android.R;
import com.myapp.android.home.livetest.LiveTestData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class AttemptClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public final LiveTestAdapter.UpcomingViewHolder holder;

    public final LiveTestAdapter adapter;

    public final LiveTestData data;

    public AttemptClickListener(LiveTestAdapter.UpcomingViewHolder upcomingViewHolder, LiveTestAdapter liveTestAdapter, LiveTestData liveTestData) {
        super(1);
        this.holder = upcomingViewHolder;
        this.adapter = liveTestAdapter;
        this.data = liveTestData;
    }

    @Override
    public Unit invoke(View obj) {
        // Kotlin's check throws if the clicked view is null.
        Intrinsics.checkNotNullParameter(obj, "it");
        // The label is trimmed before the comparison, so surrounding whitespace does not block a
        // match. Any other text, such as "DD:HH:MM:SS- 00:01:02:03", turns the click into a no-op.
        if (Intrinsics.areEqual((Object) StringsKt.trim((CharSequence) this.holder.timer.getText().toString()).toString(), (Object) this.adapter.getActivity().getResources().getString(R.string.attempt))) {
            this.adapter.setCourseId(this.data.getCourseId());
            this.adapter.setTestId(this.data.getId());
            this.adapter.setTestTitle(this.data.getTitle());
            LiveTestAdapter adapter = this.adapter;
            this.data.getTotalQuestions();
            Objects.requireNonNull(adapter);
            this.adapter.setResultDate(this.data.getResultDate());
            // The first-attempt flag is stored as the string "1", not as a boolean.
            this.adapter.setFirstAttempt("1");
            this.adapter.setEndDate(this.data.getEndDate());
            LiveTestAdapter liveTestAdapter = this.adapter;
            String state = this.data.getState();
            // A null state throws here, after the setters above have already run and before the
            // adapter's state is set or instructions are fetched.
            Intrinsics.checkNotNullExpressionValue(state, "upcomingdata.state");
            liveTestAdapter.setState(state);
            LiveTestAdapter adapter2 = this.adapter;
            this.data.getSubmission_type();
            Objects.requireNonNull(adapter2);
            // This runs last, so every value set above is already on the adapter when the
            // instruction fetch starts.
            this.adapter.fetchInstructions();
        }
        return Unit.INSTANCE;
    }
}
