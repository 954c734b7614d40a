package com.myapp.android.pdfvideodownload.activity.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.myapp.android.R
import com.myapp.android.liveClass.activity.MyAppLiveClassActivity
import com.myapp.android.pdfvideodownload.fragment.DownloadSubjectFragment

/**
 * The downloads screen of the side menu's downloads entry (MenuActionRunnable, type_code "1"): a
 * page of the subjects of the downloaded videos and one of the downloaded PDFs. A subject's topics
 * (the download graph from its topic fragment on) show over the pages; back returns to them.
 */
class ViewPagerPdfDownloadActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_video_download)
        val pager = findViewById<ViewPager2>(R.id.pager)
        val pages = MyAppLiveClassActivity.TabPagerAdapter(this)
        pages.addFragment(DownloadSubjectFragment().apply { arguments = bundleOf("pdf" to false) }, getString(R.string.downloaded_videos))
        pages.addFragment(DownloadSubjectFragment().apply { arguments = bundleOf("pdf" to true) }, getString(R.string.downloaded_pdfs))
        pager.adapter = pages
        TabLayoutMediator(findViewById(R.id.tab_layout), pager) { tab, position -> tab.text = pages.titles[position] }.attach()
        // The pages hide while a topics graph is on the back stack and return when back pops it.
        supportFragmentManager.addOnBackStackChangedListener {
            findViewById<View>(R.id.downloadPages).visibility =
                if (supportFragmentManager.backStackEntryCount == 0) View.VISIBLE else View.GONE
        }
    }

    /** Shows a subject's topics: the download graph started at topicFragment with the subject's arguments. */
    fun openTopics(topicFragment: Int, subject: Bundle) {
        val topics = NavHostFragment()
        supportFragmentManager.beginTransaction().add(R.id.topicContent, topics)
            .setPrimaryNavigationFragment(topics).addToBackStack(null).commit()
        // Runs the add now: the NavHostFragment's navController exists only once it is created,
        // and reading it earlier throws.
        supportFragmentManager.executePendingTransactions()
        val graph = topics.navController.navInflater.inflate(R.navigation.download_hierarchy)
        // The start is set before setGraph, so subject becomes the start screen's arguments.
        graph.setStartDestination(topicFragment)
        topics.navController.setGraph(graph, subject)
    }
}
