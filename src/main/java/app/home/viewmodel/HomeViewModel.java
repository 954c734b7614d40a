package app.home.viewmodel;

import com.myapp.android.model.theme.HomeTab;

import app.validity.SocialLinks;

import e.s.i0;
import e.s.w;

/**
 * Holds the home screen's tab, section, question, answer, progress and title state; the only
 * setters are for the integer fields.
 */
public final class HomeViewModel extends i0 {
    public w<Integer> tabIndex;
    public w<Integer> sectionIndex;
    public w<Integer> questionIndex;
    public w<Integer> answer;
    public w<Integer> progress;
    public w<HomeTab> selectedTab;
    public w<String> title;

    public HomeViewModel() {
        super();
        this.tabIndex = new w<>();
        this.sectionIndex = new w<>();
        this.questionIndex = new w<>();
        this.answer = new w<>();
        this.progress = new w<>();
        this.selectedTab = new w<>();
        this.title = new w<>();
    }

    /**
     * The static SocialLinks.answer is written before observers are notified, so anything they
     * trigger that reads the static field sees the new value.
     */
    public final void setAnswer(int value) {
        SocialLinks.answer = value;
        this.answer.i(Integer.valueOf(value));
    }

    public final void setProgress(int value) {
        this.progress.i(Integer.valueOf(value));
    }

    public final void setQuestionIndex(int value) {
        this.questionIndex.i(Integer.valueOf(value));
    }

    public final void setSectionIndex(int value) {
        this.sectionIndex.i(Integer.valueOf(value));
    }

    public final void setTabIndex(int value) {
        this.tabIndex.i(Integer.valueOf(value));
    }

    /**
     * Intentionally empty override; nothing is released here.
     */
    @Override
    public void c() {
    }
}
