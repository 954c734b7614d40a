package com.myapp.android.courses.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.databinding.PdfScreenBinding
import com.myapp.android.utils.MyApp
import com.pdfview.PDFView
import org.json.JSONObject
import java.io.File

/**
 * Shows a PDF kept on the device (Pictures/brightlearnhub/<MyApp.userFolder>/.Pdf/<id>.pdf), opened
 * with the extras id, url, pdf_name, is_download and course_id. The companion holds the open
 * PDF's details, which StoreLocalePdfCoroutine stores as its row once the PDF is downloaded.
 */
class PdfViewerLocale : AppCompatActivity() {

    @JvmField
    var binding: PdfScreenBinding? = null

    @JvmField
    var pdfView: PDFView? = null

    companion object {
        @JvmField
        var pdfId: String? = ""

        @JvmField
        var pdfName: String? = ""

        @JvmField
        var courseId: String? = ""

        @JvmField
        var pdfFilePath: String = ""

        @JvmField
        var topicInfo: JSONObject? = null

        @JvmField
        var progressDialog: ProgressDialog? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfScreenBinding.inflate(layoutInflater)
        setContentView(binding!!.rootView)
        pdfId = intent.getStringExtra("id")
        pdfName = intent.getStringExtra("pdf_name")
        courseId = intent.getStringExtra("course_id")
        pdfFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
            "/brightlearnhub/" + MyApp.userFolder + "/.Pdf/" + pdfId + ".pdf"
        binding!!.toolbarTitleTV.text = pdfName
        binding!!.ivBack.setOnClickListener { finish() }
        if (intent.getBooleanExtra("is_download", false)) {
            binding!!.downloadPdf.visibility = View.GONE
        }
        pdfView = PDFView(this)
        binding!!.rootView2.addView(pdfView)
        pdfView!!.fromFile(File(pdfFilePath)).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
