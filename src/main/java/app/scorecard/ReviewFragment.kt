/*
 * Fills the shared result list layout with one row per test section, taken from the host
 * activity's report.
 */
package app.scorecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.testseries.adapter.ResultSectionAdapter
import com.myapp.android.R
import com.myapp.android.testSerise.MyAppTestResult

/** The result's review page: a line per section (marks, time, accuracy and the counts). */
class ReviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_result_list, container, false)
        // The host must be a MyAppTestResult, or the cast throws. A missing report or data gives
        // null here.
        val data = (requireActivity() as MyAppTestResult).report?.data
        view.findViewById<TextView>(R.id.listTitle).setText(R.string.section_review)
        val adapter = ResultSectionAdapter(requireContext())
        view.findViewById<RecyclerView>(R.id.resultList).adapter = adapter
        // submitList(null) leaves the list empty, so a missing report shows only the title.
        adapter.submitList(data?.test_sections)
        return view
    }
}
