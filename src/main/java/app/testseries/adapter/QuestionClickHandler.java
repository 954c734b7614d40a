/*
 * Handles a tap on a question pad cell by routing it to the screen that hosts the pad, chosen by
 * the adapter's context type. In TestSeriseActivity it closes an open watchlist, then either
 * switches section or moves within the current one. In CreateTestSeries it forwards the question,
 * position and section index to onItemClick. Any other context ignores the tap.
 */
package app.testseries.adapter;

import android.view.View;

import com.myapp.android.createTest.activity.CreateTestSeries;
import com.myapp.android.testSerise.TestSeriseActivity;
import com.myapp.android.testSerise.model.Question;

public final class QuestionClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final QuestionAdapter adapter;
    public final Question question;
    public final int position;

    public QuestionClickHandler(QuestionAdapter questionAdapter, Question question, int position) {
        super(1);
        this.adapter = questionAdapter;
        this.question = question;
        this.position = position;
    }

    @Override
    public Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
        QuestionAdapter questionAdapter = this.adapter;
        if (questionAdapter.context instanceof TestSeriseActivity) {
            TestSeriseActivity testSeriseActivity = (TestSeriseActivity) questionAdapter.context;
            int questionNo = this.position;
            int sectionIndex = questionAdapter.sectionIndex;
            if (testSeriseActivity.getWatchlist().isShowing()) {
                testSeriseActivity.getWatchlist().dismiss();
                testSeriseActivity.getWatchlist().cancel();
            }
            // A tap in another section passes the target section, the current section and the
            // question number; e.g. tapping question 3 of section 1 while in section 0 calls
            // notifyTestSectionData(1, 0, 3).
            if (testSeriseActivity.getCurrentSectionIndex() != sectionIndex) {
                testSeriseActivity.notifyTestSectionData(sectionIndex, testSeriseActivity.getCurrentSectionIndex(), questionNo);
            } else {
                // Read before skipQuestion runs, so standinQuestion receives the index as it was
                // before that call, along with the tapped one.
                int currentQuestion = testSeriseActivity.getCurrentQuestionIndex();
                testSeriseActivity.skipQuestion();
                testSeriseActivity.standinQuestion(questionNo, currentQuestion);
                testSeriseActivity.changeTextOfNextButton(testSeriseActivity.getCurrentSectionIndex(), questionNo);
            }
        } else if (questionAdapter.context instanceof CreateTestSeries) {
            Question question = this.question;
            int questionNo2 = this.position;
            int sectionIndex2 = questionAdapter.sectionIndex;
            ((CreateTestSeries) questionAdapter.context).onItemClick(question, questionNo2, sectionIndex2);
        }
        return unit;
    }
}
