/*
 * Turns a tap in a subscription bottom sheet into navigation to the course purchase screen;
 * implementing (View) -> Unit lets it serve directly as a click lambda. On invoke it closes the
 * sheet and builds an unpurchased CourseDetailTable from the course row. It attaches one price
 * option taken from the fragment's subscribeModel. Then it passes the course detail to the
 * purchase fragment as JSON and also hands it to the host SubCatActivity.
 */
package app.subcat.dialog

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.courses.modal.NotesType
import com.myapp.android.table.CourseDataTable
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.theme.fragment.SubCatCourseFragment

class CoursePurchaseClickHandler(
    private val bottomSheetDialog: BottomSheetDialog,
    private val courseDataTable: CourseDataTable,
    private val fragment: SubCatCourseFragment
) : (View) -> Unit {


    override fun invoke(view: View) {
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
            bottomSheetDialog.cancel()
        }
        val courseDetail = CourseDetailTable().apply {
            this.course_id = courseDataTable.course_id
            this.course_title = courseDataTable.title
            this.desc_header_image = courseDataTable.cover_image
            this.course_type = courseDataTable.course_type
            this.validity = courseDataTable.validity
            this.is_purchased = "0"
        }

        // A single option with id "0" carries the subscription id and prices, so
        // fragment.subscribeModel must be set before the tap.
        val arrNotesType = ArrayList<NotesType>()
        NotesType().apply {
            this.id = "0"
            this.subscriptionId = fragment.subscribeModel.id
            this.mrp = fragment.subscribeModel.price
            this.tax = fragment.subscribeModel.tax
            this.course_sp = fragment.subscribeModel.price_sp
        }.also { notesTypeS ->
            arrNotesType.add(notesTypeS)
        }

        courseDetail.notes_type = arrNotesType

        Bundle().apply {
            // The object is passed as a JSON string under "courseDetail", which the receiving
            // fragment has to parse back into a CourseDetailTable.
            this.putString("courseDetail", Gson().toJson(courseDetail))
        }.also { bundle ->
            fragment.findNavController()
                .navigate(R.id.action_subCatCourseFragment_to_coursePurchaseFragment, bundle)
            // This cast throws if the fragment is detached or hosted elsewhere, and navigation has
            // already happened by this point.
            val activity = fragment.requireActivity() as SubCatActivity
            activity.showCourseDetails(courseDetail)
        }
    }


}
