package app.home.viewmodel;

import com.myapp.android.model.theme.HomeTab;

import app.validity.SocialLinks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the home screen's tab, section, question, answer, progress and title state; the only
 * setters are for the integer fields.
 */
public final class HomeViewModel extends ViewModel {
    public MutableLiveData<Integer> tabIndex;
    public MutableLiveData<Integer> sectionIndex;
    public MutableLiveData<Integer> questionIndex;
    public MutableLiveData<Integer> answer;
    public MutableLiveData<Integer> progress;
    public MutableLiveData<HomeTab> selectedTab;
    public MutableLiveData<String> title;
    /** Course screens' counters: cart items, notifications, and reload requests of the lists. */
    public final MutableLiveData<Integer> cartCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> notificationCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> refreshTrigger = new MutableLiveData<>();
    public final MutableLiveData<Integer> refreshCourses = new MutableLiveData<>();

    public HomeViewModel() {
        super();
        this.tabIndex = new MutableLiveData<>();
        this.sectionIndex = new MutableLiveData<>();
        this.questionIndex = new MutableLiveData<>();
        this.answer = new MutableLiveData<>();
        this.progress = new MutableLiveData<>();
        this.selectedTab = new MutableLiveData<>();
        this.title = new MutableLiveData<>();
    }

    /**
     * The static SocialLinks.answer is written before observers are notified, so anything they
     * trigger that reads the static field sees the new value.
     */
    public final void setAnswer(int value) {
        SocialLinks.answer = value;
        this.answer.setValue(Integer.valueOf(value));
    }

    public final void setProgress(int value) {
        this.progress.setValue(Integer.valueOf(value));
    }

    public final void setQuestionIndex(int value) {
        this.questionIndex.setValue(Integer.valueOf(value));
    }

    public final void setSectionIndex(int value) {
        this.sectionIndex.setValue(Integer.valueOf(value));
    }

    public final void setTabIndex(int value) {
        this.tabIndex.setValue(Integer.valueOf(value));
    }

    public final void updateCartCount(int value) {
        this.cartCount.setValue(value);
    }

    public final void updateNotificationCount(int value) {
        this.notificationCount.setValue(value);
    }

    public final void updateRefreshTrigger(int value) {
        this.refreshTrigger.setValue(value);
    }

    public final void updateRefreshCourses(int value) {
        this.refreshCourses.setValue(value);
    }

    /**
     * Intentionally empty override; nothing is released here.
     */
    @Override
    public void onCleared() {
    }
}
