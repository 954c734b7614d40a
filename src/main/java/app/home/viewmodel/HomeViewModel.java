package app.home.viewmodel;

import com.google.gson.Gson;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.theme.HomeTab;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;

import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.utils.EncryptionUtil;
import app.validity.SocialLinks;
import retrofit2.Call;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the home screen's tab, section, question, answer, progress and title state, the badge
 * counts, the course lists' reload requests and the test player's language and theme.
 */
public final class HomeViewModel extends ViewModel {
    private static final String GET_HOME = "https://api.backend.example/index.php/api/master_hit/get_home";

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
    /** The test screens' question language (1 English, 2 Hindi) and dark mode (1 on, 0 off). */
    public final MutableLiveData<Integer> languageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> themeLiveData = new MutableLiveData<>();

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

    public final void setLanguage(int value) {
        this.languageLiveData.setValue(value);
    }

    public final void setTheme(int value) {
        this.themeLiveData.setValue(value);
    }

    /**
     * Asks the server for the badge counts (the home reply carries the notification and cart
     * counts) and posts them to notificationCount and cartCount. countKey is SocialLinks.countKey,
     * from the settings that SplashScreen fetches; the reply does not depend on it.
     */
    public final void refreshCounts(String countKey) {
        new NetworkCall(new CountsCallback(this), MyApp.getInstance()).callApi(GET_HOME, countKey, false, false);
    }

    /** Reads the two counts of the home reply into the view model. */
    private static final class CountsCallback implements NetworkCall.ApiCallback {
        private final HomeViewModel viewModel;

        CountsCallback(HomeViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public Call<String> getAPIB(String apiType, String typeApi, ApiService service) {
            return service.getHome(EncryptionUtil.encrypt(new Gson().toJson(new EncryptionData())));
        }

        @Override
        public void SuccessCallBack(JSONObject reply, String apiType, String typeApi, boolean showprogress) {
            JSONObject data = reply.optJSONObject("data");
            if (!"true".equals(reply.optString("status")) || data == null) {
                return;
            }
            if (data.has("notification")) {
                viewModel.updateNotificationCount(data.optJSONObject("notification").optInt("count"));
            }
            if (data.has("cart_items")) {
                viewModel.updateCartCount(data.optJSONObject("cart_items").optInt("count"));
            }
        }

        @Override
        public void ErrorCallBack(String message, String apiType, String typeApi) {
        }
    }

    /**
     * Intentionally empty override; nothing is released here.
     */
    @Override
    public void onCleared() {
    }
}
