/*
 * ViewModel holding a position text id in LiveData, so observers are notified whenever setPosTxtId
 * changes it.
 */
package app.validity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ExtendValidityViewModel extends ViewModel {
    public MutableLiveData<String> posTxtIdLiveData = new MutableLiveData<>();

    public final void setPosTxtId(String str) {
        Intrinsics.checkNotNullParameter(str, "posTxtId");
        // LiveData's setValue must be called on the main thread; from other threads, postValue is
        // the variant to use.
        this.posTxtIdLiveData.setValue(str);
    }
}
