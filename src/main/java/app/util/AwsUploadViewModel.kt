package app.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.myapp.android.model.MediaFile

/** The host screen's upload state: the last file uploaded, observed by the screen that attaches it. */
class AwsUploadViewModel : ViewModel() {
    val uploadedFile = MutableLiveData<MediaFile>()
}
