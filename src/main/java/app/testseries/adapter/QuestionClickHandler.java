package app.testseries.adapter;

import android.view.View;

import com.myapp.android.createTest.activity.CreateTestSeries;
import com.myapp.android.testSerise.TestSeriseActivity;
import com.myapp.android.testSerise.model.Question;

/**
 * Click action for a question dot. It jumps to the question in the test screen, or forwards the
 * click on the create screen.
 */
public final class QuestionClickHandler extends h.s.b.l_2 implements h.s.a.l_2 {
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
        h.n_2 unit = h.n_2.a;
        h.s.b.k_2.f((View) obj, "it");
        QuestionAdapter questionAdapter = this.adapter;
        // A context of any other type makes the click do nothing.
        if (questionAdapter.context instanceof TestSeriseActivity) {
            TestSeriseActivity testSeriseActivity = (TestSeriseActivity) questionAdapter.context;
            int questionNo = this.position;
            int sectionIndex = questionAdapter.sectionIndex;
            // Closes the watchlist first, so the jump is not hidden behind it.
            if (testSeriseActivity.getWatchlist().isShowing()) {
                testSeriseActivity.getWatchlist().dismiss();
                testSeriseActivity.getWatchlist().cancel();
            }
            // A question in another section needs the section switch. Within the same section, the
            // current question is skipped, then the new one is shown.
            if (testSeriseActivity.currentSectionIndex != sectionIndex) {
                testSeriseActivity.notifyTestSectionData(sectionIndex, testSeriseActivity.currentSectionIndex, questionNo);
            } else {
                // The current index is read before skipQuestion so the previous question can be
                // passed on.
                int currentQuestion = testSeriseActivity.currentQuestionIndex;
                testSeriseActivity.skipQuestion();
                testSeriseActivity.standinQuestion(questionNo, currentQuestion);
                testSeriseActivity.changeTextOfNextButton(testSeriseActivity.currentSectionIndex, questionNo);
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
