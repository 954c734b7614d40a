/*
 * The pdf argument picks one of two setups of the same DownloadSubjectAdapter: the PDF or the
 * video Room DAO, its diff callback, and getters for the subject id and name. The subjects come
 * from that DAO for MyApp.userId. A tapped subject's Bundle goes to the activity's openTopics with
 * the matching topic destination.
 */
package com.myapp.android.pdfvideodownload.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.PdfVideoDownloadSubjectBinding
import app.download.adapter.DownloadSubjectAdapter
import com.myapp.android.R
import com.myapp.android.pdfvideodownload.activity.activity.ViewPagerPdfDownloadActivity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.PDFdownloadTable
import com.myapp.android.table.VideosDownload
import com.myapp.android.utils.MyApp
import f.h.a.i.diff.PdfDownloadDiffCallback
import f.h.a.i.diff.VideosDownloadDiffCallback

/**
 * A page of ViewPagerPdfDownloadActivity: the subjects of the user's downloaded PDFs (argument
 * "pdf" true) or videos; a subject opens its topics (downloadPdfTopicFragment or
 * downloadVideoTopicFragment of the download graph).
 */
class DownloadSubjectFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PdfVideoDownloadSubjectBinding.inflate(layoutInflater)
        binding.titleLayout.visibility = View.GONE
        // The cast ties this fragment to ViewPagerPdfDownloadActivity; hosted anywhere else, it
        // throws ClassCastException.
        val downloads = requireActivity() as ViewPagerPdfDownloadActivity
        // requireArguments throws when no arguments were set; a missing pdf key reads as false and
        // so gives the videos page.
        val subjects = if (requireArguments().getBoolean("pdf")) {
            DownloadSubjectAdapter(PdfDownloadDiffCallback(), PDFdownloadTable::getSubject_id, PDFdownloadTable::getSubject_name) {
                downloads.openTopics(R.id.downloadPdfTopicFragment, it)
            }.apply { submitList(MyAppRoom.getInstance().pdfDownloadDao().getAllSubjects(MyApp.userId)) }
        } else {
            DownloadSubjectAdapter(VideosDownloadDiffCallback(), VideosDownload::getSubject_id, VideosDownload::getSubject_name) {
                downloads.openTopics(R.id.downloadVideoTopicFragment, it)
            }.apply { submitList(MyAppRoom.getInstance().downloadDao().getAllSubjects(MyApp.userId)) }
        }
        binding.subjectList.adapter = subjects
        // The empty view is decided once, from the item count right after submitting, and is not
        // updated later.
        binding.noDataLayout.root.visibility = if (subjects.itemCount == 0) View.VISIBLE else View.GONE
        return binding.root
    }
}
