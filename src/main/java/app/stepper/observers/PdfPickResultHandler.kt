/*
 * Handles the result of a document pick. It reads the picked file's name and size from the content
 * resolver and, if the file fits the size limit, copies it into the app's external Downloads
 * folder under a generated unique name. It then starts an upload-URL request. Results go back
 * through StepperFragment fields: fileSize, uploadFilePath and encryptionKey, all set before
 * networkCall.callApi runs. An empty uploadFilePath marks the too-large case, and a failed copy
 * returns before any path or key is set.
 */
package app.stepper.observers

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.os.Environment
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.validity.SocialLinks
import app.util.PrefsHelper
import com.myapp.android.R
import com.myapp.android.subjeectiveTest.fragment.StepperFragment
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import app.extensions.showToast

class PdfPickResultHandler(private val fragment: StepperFragment) :
    ActivityResultCallback<ActivityResult> {
    /**
     * Any result code other than RESULT_OK is ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        //here we will handle the result of our intent

        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val selected = fragment.requireVideo()
            val uri = data?.data
            val returnCursor = fragment.context!!.contentResolver
                .query(uri!!, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
            val sizeIndex: Int = returnCursor!!.getColumnIndex(OpenableColumns.SIZE)
            returnCursor.moveToFirst()
            // Whole kilobytes by integer division, for example 2,500,000 bytes gives "2441".
            val fileSize: String = (returnCursor.getLong(sizeIndex).toString().toLong() / 1024).toString()
            fragment.fileSize = fileSize
            val context = fragment.context!!
            val contentResolver: ContentResolver = context.contentResolver
            val cursor: Cursor? = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
            val nameIndex: Int = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex2: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            var displayName = cursor.getString(nameIndex)
            // Only the lowercase extension is stripped, so "My Notes.pdf" becomes "My Notes".
            displayName =
                if (displayName.contains(".pdf") || displayName.contains(".PDF")) {
                    displayName.replace(".pdf".toRegex(), "")
                } else displayName
            val size: Long = cursor.getLong(sizeIndex2)
            // Whole megabytes rounded down. For example 3,000,000 bytes gives 2, and any file
            // under 1 MB gives 0.
            val mb: Long = size.toString().toLong() / (1024 * 1024)
            displayName = (displayName
                .replace(" ".toRegex(), ""))
            // Keeps only the part after the last path separator, so the name cannot add folders
            // under Downloads.
            displayName = File(displayName).name
            // For example "MyNotes" with user id 42 becomes "MyNotes_42_<millis>_pdf.pdf", and the
            // millisecond timestamp keeps repeated picks apart.
            val finalDisplayName =  displayName + "_" + "${PrefsHelper.getInstance().user.id}_${Calendar.getInstance().timeInMillis}_pdf.pdf"
            var videoPath = ""
            // The check uses the rounded-down MB value, so a 3,000,000-byte file still passes a
            // limit of 2.
            if (mb <= SocialLinks.subjMaxSize.toLong()) {
                // copy the picked file into app specific storage
                val wallpaperDirectory: File = File(
                    context
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
                )
                // mkdir creates only the last directory level.
                if (!wallpaperDirectory.exists()) {
                    //create folder
                    wallpaperDirectory.mkdir()
                }
                var f: File = File(
                    context
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
                        .absolutePath + "/" + finalDisplayName
                )
                try {
                    // If a file with this name already exists, the copy is skipped but its path is
                    // still used below.
                    if (!f.exists()) {
                        val `is`: InputStream = contentResolver.openInputStream(uri)!!
                        val os: OutputStream = FileOutputStream(f)
                        val buffer = ByteArray(1024)
                        var read: Int
                        // The copy runs in 1 KB chunks until read reports end of stream with -1.
                        while (`is`.read(buffer).also { read = it } != -1) {
                            os.write(buffer, 0, read)
                        }
                        `is`.close()
                        os.close()
                    }
                } catch (e: Exception) {
                    // Deletes any partly written copy so that no truncated file stays under the
                    // generated name.
                    f.delete()
                    context.showToast(e.message ?: e.toString())
                    return
                }
                // The path is set only after the copy has completed.
                videoPath = f.getPath()
            }

            fragment.uploadFilePath = videoPath
            // An empty path here can only mean the size check failed, because a failed copy has
            // already returned.
            if (fragment.uploadFilePath.isEmpty()) {
                // file is too large
                // calling context could be null
                val context = fragment.context
                if (context != null) {
                    context.showToast("${fragment.getString(R.string.filelength)} ${SocialLinks.subjMaxSize}MB")
                }
            } else {
                // The last segment is finalDisplayName, which becomes the final part of the key.
                val dateFileName = fragment.uploadFilePath.split("/")
                // For example
                // "subjective_test_doc_user/42/<selected.id>/MyNotes_42_<millis>_pdf.pdf".
                val key: String =
                    "subjective_test_doc_user/${PrefsHelper.getInstance().user.id}/${selected.id}/${dateFileName.last()}"
                // The key is stored on the fragment before the request is sent.
                fragment.encryptionKey = key
                // request an S3 url for the stored file
                fragment.networkCall.callApi(
                    "https://backend.example/index.php/api/s3/generate_s3_url",
                   "",
                    false,
                    false
                )
            }

        }
    }
}
