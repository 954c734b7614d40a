package app.scorecard;

import android.app.Activity;
import android.widget.CompoundButton;

import com.myapp.android.createTest.activity.CreateTestSeries;
import com.myapp.android.testSerise.TestSeriseActivity;
import com.myapp.android.testSerise.model.Question;

import app.quiz.model.QuestionOption;

/**
 * The question page's review box: ticked, the question is marked for review ("1", or "4" when an
 * option is chosen); cleared, it is answered ("2") or not answered ("3"). The host gets the
 * question back as after a tap on an option.
 */
public final class ReviewedCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QuestionFragment fragment;

    public ReviewedCheckListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Question question = this.fragment.question;
        boolean answered = false;
        // The question counts as answered when any option is isDefault.
        for (QuestionOption option : question.optionList) {
            answered = answered || option.isDefault;
        }
        if (isChecked) {
            // For example, ticking the box with an option chosen gives "4", and clearing it
            // afterwards gives "2".
            question.myAppAnswer = answered ? "4" : "1";
        } else {
            question.myAppAnswer = answered ? "2" : "3";
        }
        Activity host = this.fragment.requireActivity();
        // The host must be one of these two activities; any other activity fails the cast.
        if (host instanceof CreateTestSeries) {
            ((CreateTestSeries) host).getAnswer(question);
        } else {
            ((TestSeriseActivity) host).getAnswer(question);
        }
    }
}
