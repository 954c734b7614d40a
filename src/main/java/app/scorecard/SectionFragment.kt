/*
 * Shows one test section's instructions: it inflates a layout and fills its single text view with
 * a formatted string that takes the section's total questions, optional questions and marks per
 * question, in that order.
 */
package app.scorecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.myapp.android.R
import com.myapp.android.testSerise.model.TestSectionInst

/**
 * One section's page in the instructions popup: its questions, the optional ones and the marks of
 * each question.
 */
class SectionFragment(private val section: TestSectionInst = TestSectionInst()) : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false, because the fragment manager adds the
        // returned view to the container itself.
        val view = inflater.inflate(R.layout.fragment_section_instruction, container, false)
        view.findViewById<TextView>(R.id.sectionInfo).text = getString(
            R.string.section_instruction,
            section.totalQuestions,
            section.optional_que,
            section.marksPerQuestion
        )
        return view
    }
}
