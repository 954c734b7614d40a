/*
 * Shows the score as the title of the shared result list layout and the top ten list below it,
 * both read from the host activity's report.
 */
package app.scorecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.testseries.adapter.LeaderboardAdapter
import com.myapp.android.R
import com.myapp.android.testSerise.MyAppTestResult
import com.myapp.android.testSerise.model.TopTenList

/** The result's summary page: the marks out of the total, and the leaderboard. */
class SummaryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_result_list, container, false)
        val data = (requireActivity() as MyAppTestResult).report?.data
        view.findViewById<TextView>(R.id.listTitle).text =
            getString(R.string.marks_out_of, data?.marks ?: "0", data?.total_marks ?: "0")
        val adapter = LeaderboardAdapter(requireContext())
        view.findViewById<RecyclerView>(R.id.resultList).adapter = adapter
        // The adapter is cast to a ListAdapter of TopTenList to reach submitList. A null list
        // leaves it empty.
        @Suppress("UNCHECKED_CAST")
        (adapter as androidx.recyclerview.widget.ListAdapter<TopTenList, *>).submitList(data?.top_ten_list)
        return view
    }
}
