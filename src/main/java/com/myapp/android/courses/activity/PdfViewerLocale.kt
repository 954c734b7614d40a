/*
 * Opens a course PDF from app storage, downloading it first when needed, and lets the user keep it
 * offline. onCreate reads the extras into the companion fields, builds the file path, and then
 * either renders at once through showPdf or starts DownloadTask. DownloadTask's onPostExecute
 * calls showPdf once the file is in place. The companion fields and progressDialog are static, so
 * they are shared by every instance and describe the most recently created viewer; onDestroy
 * dismisses the dialog and drops the binding.
 */
package com.myapp.android.courses.activity

import android.app.ProgressDialog
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.courses.handlers.PdfCancelListener
import app.courses.handlers.PdfDownloadErrorTask
import app.courses.handlers.PdfRenderErrorTask
import app.courses.handlers.StoreLocalePdfCoroutine
import app.databinding.PdfScreenBinding
import app.extensions.setOnSafeClickListener
import app.extensions.showToast
import com.myapp.android.R
import com.myapp.android.utils.MyApp
import com.pdfview.PDFView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Shows a course PDF (extras id, url, pdf_name, course_id, is_download, download_available,
 * download_meta). Its file is Pictures/brightlearnhub/<MyApp.userFolder>/.Pdf/<id>.pdf: fetched from
 * url when not there yet (a downloaded copy, is_download, is shown as it is). Where the lesson
 * allows it, the download button keeps it in My Downloads (StoreLocalePdfCoroutine) with the
 * subject and topic of download_meta. The companion holds the open PDF's details.
 */
class PdfViewerLocale : AppCompatActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; the !! uses assume the activity is between those
     * two calls.
     */
    @JvmField
    var binding: PdfScreenBinding? = null

    @JvmField
    var pdfView: PDFView? = null

    /**
     * Static state: each onCreate overwrites these fields, so with two viewers open they describe
     * the newer one.
     */
    companion object {
        @JvmField
        var pdfId: String? = ""

        @JvmField
        var pdfName: String? = ""

        @JvmField
        var courseId: String? = ""

        /**
         * Stays empty until onCreate builds it; DownloadTask writes to this path and showPdf reads
         * from it.
         */
        @JvmField
        var pdfFilePath: String = ""

        /**
         * Null when download_meta is missing or empty; text that is not a JSON object makes the
         * JSONObject constructor throw inside onCreate.
         */
        @JvmField
        var topicInfo: JSONObject? = null

        /**
         * Static so that DownloadTask and onDestroy reach the same dialog; both dismiss it and
         * tolerate null.
         */
        @JvmField
        var progressDialog: ProgressDialog? = null

        /** Keeps the open PDF in My Downloads (a PDFdownloadTable row) once its file is on the device. */
        fun storeLocalePdf() {
            // Runs in a new scope on the IO dispatcher that is not tied to the activity, so the
            // store keeps running if the screen closes right after the tap.
            CoroutineScope(Dispatchers.IO).launch { StoreLocalePdfCoroutine(null).invokeSuspend(Unit) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfScreenBinding.inflate(layoutInflater)
        setContentView(binding!!.rootView)
        pdfId = intent.getStringExtra("id")
        pdfName = intent.getStringExtra("pdf_name")
        courseId = intent.getStringExtra("course_id")
        val meta = intent.getStringExtra("download_meta")
        topicInfo = if (meta.isNullOrEmpty()) null else JSONObject(meta)
        // Needs external storage: getExternalFilesDir returns null when it is unavailable, and !!
        // then throws.
        pdfFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
            "/brightlearnhub/" + MyApp.userFolder + "/.Pdf/" + pdfId + ".pdf"
        binding!!.toolbarTitleTV.text = pdfName
        binding!!.ivBack.setOnSafeClickListener { finish() }
        val downloaded = intent.getBooleanExtra("is_download", false)
        // Both extras default to false, so a missing download_available also hides the button.
        if (downloaded || !intent.getBooleanExtra("download_available", false)) {
            binding!!.downloadPdf.visibility = View.GONE
        }
        binding!!.downloadPdf.setOnSafeClickListener {
            storeLocalePdf()
            // Hidden after one tap so the same PDF is not queued twice from this screen; the toast
            // appears at once, before the background store finishes.
            it.visibility = View.GONE
            showToast(getString(R.string.pdf_saved))
        }
        pdfView = PDFView(this)
        binding!!.rootView2.addView(pdfView)
        // A file already at the path is reused. DownloadTask only moves a finished fetch into
        // place, so a file it left there is complete.
        if (downloaded || File(pdfFilePath).exists()) {
            showPdf()
        } else {
            // A missing url extra reaches URL(null), which throws inside doInBackground's try and
            // ends in the download error.
            DownloadTask().execute(intent.getStringExtra("url"))
        }
    }

    /**
     * Any exception while opening or rendering goes to PdfRenderErrorTask instead of ending the
     * activity.
     */
    fun showPdf() {
        try {
            pdfView!!.fromFile(File(pdfFilePath)).show()
        } catch (e: Exception) {
            PdfRenderErrorTask(this).run()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a showing dialog from outliving its window; the static reference
        // is dropped with it.
        progressDialog?.dismiss()
        progressDialog = null
        binding = null
    }

    /** Fetches the PDF at the url into pdfFilePath under a loading dialog; cancelling it stops the fetch. */
    inner class DownloadTask : AsyncTask<String, Void, Boolean>() {

        @Deprecated("AsyncTask")
        override fun onPreExecute() {
            // Runs on the main thread before doInBackground; the cancel listener gets both the
            // activity and this task.
            progressDialog = ProgressDialog(this@PdfViewerLocale).apply {
                setMessage(getString(R.string.pdf_loading))
                setOnCancelListener(PdfCancelListener(this@PdfViewerLocale, this@DownloadTask))
                show()
            }
        }

        @Deprecated("AsyncTask")
        override fun doInBackground(vararg urls: String?): Boolean {
            val target = File(pdfFilePath)
            // Bytes go to a .part file first and are renamed only on success, so pdfFilePath
            // exists only for a complete download.
            val part = File("$pdfFilePath.part")
            return try {
                // Creates the per-user .Pdf folder on first use.
                target.parentFile?.mkdirs()
                val connection = URL(urls[0]).openConnection() as HttpURLConnection
                try {
                    // Any status other than 200 gives false before the part file is created; the
                    // finally block still disconnects.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) return false
                    connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.disconnect()
                }
                // A cancelled task does not move its file into place, and a failed renameTo also
                // gives false.
                !isCancelled && part.renameTo(target)
            } catch (e: Exception) {
                // Network or file errors remove the partial file, so a later open starts over.
                part.delete()
                false
            }
        }

        @Deprecated("AsyncTask")
        override fun onPostExecute(result: Boolean) {
            progressDialog?.dismiss()
            // AsyncTask skips onPostExecute after a cancel. This check covers the activity closing
            // while the fetch ran: the dialog goes, but neither the PDF nor an error is shown.
            if (isFinishing) return
            if (result) showPdf() else PdfDownloadErrorTask(this@PdfViewerLocale).run()
        }
    }
}
