package app.validity;

import e.s.MutableLiveData;
import e.s.ViewModel;

import h.s.b.Intrinsics;

/**
 * Holds the chosen position transaction id for the extend-validity screen.
 */
public final class ExtendValidityViewModel extends ViewModel {
    public MutableLiveData<String> posTxtIdLiveData = new MutableLiveData<>();

    public final void setPosTxtId(String str) {
        Intrinsics.f(str, "posTxtId");
        // Sets the value synchronously, so this must be called on the main thread.
        this.posTxtIdLiveData.i(str);
    }
}
