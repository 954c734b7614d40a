package app.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.myapp.android.model.MediaFile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/** The host screen's upload state: the last file uploaded, observed by the screen that attaches it. */
class AwsUploadViewModel : ViewModel() {
    val uploadedFile = MutableLiveData<MediaFile>()

    /**
     * PUTs the file to the upload URL that s3/generate_s3_url gave (call it off the main thread),
     * then posts it under its accessible URL; a failed upload posts null.
     */
    fun uploadToS3(uploadUrl: String, filePath: String, accessibleUrl: String, contentType: String) {
        val local = File(filePath)
        val request = Request.Builder().url(uploadUrl)
            .put(local.asRequestBody(contentType.toMediaType())).build()
        val uploaded = try {
            // execute blocks, so this must run off the main thread. use closes the response. Only
            // a 2xx status counts as uploaded.
            OkHttpClient().newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            // Only network failures become false. Other exceptions propagate to the caller.
            false
        }
        if (!uploaded) {
            // postValue works from any thread. Posts made before the main thread runs collapse
            // into the last one.
            uploadedFile.postValue(null)
            return
        }
        val media = MediaFile()
        // The URL stored is the accessible one, not the signed upload URL.
        media.file = accessibleUrl
        media.file_name = local.name
        media.file_type = contentType
        uploadedFile.postValue(media)
    }
}
