package com.myapp.android.pdfvideodownload.activity.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The downloaded PDFs' screen, opened from the drawer's downloads entry.
 */
class ViewPagerPdfDownloadActivity : AppCompatActivity()
