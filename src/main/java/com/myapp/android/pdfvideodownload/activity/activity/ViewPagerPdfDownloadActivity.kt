package com.myapp.android.pdfvideodownload.activity.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 14: the downloaded PDFs. Only reached by intent here; the owning issue writes the screen.
 */
class ViewPagerPdfDownloadActivity : AppCompatActivity()
