/*
 * Click handler that opens the create-test screen. It puts the adapter's subject and topic ids and
 * the item's course and tile ids into a Bundle, adds fixed "Lang" and "fromwhere" values, and
 * navigates with the NavController found from the clicked view.
 */
package app.course.adapter

import android.os.Bundle
import android.view.View
import com.myapp.android.R
import com.myapp.android.model.Video

internal class CreateTestNavClick(private val adapter: CourseContentAdapter, private val video: Video): Function1<View, Unit> {
    override fun invoke(p1: View) {
        val bundle = Bundle()
        bundle.putString(
            "Lang",
            "1"
        )
        bundle.putString(
            "create_course_subject_data",
            adapter.subjectId
        )
        bundle.putString(
            "courseIds",
            video.payloadData.course_id
        )
        bundle.putString(
            "tileId",
            video.payloadData.tile_id
        )
        bundle.putString(
            "topicId",
            adapter.topicId
        )
        bundle.putString("fromwhere", "layer3")
        // findNavController searches upward from the clicked view, so that view must sit inside a
        // navigation host.
        androidx.navigation.Navigation.findNavController(p1).navigate(R.id.action_myAppSeconLayer_to_createTestFragmentThree, bundle)
    }
}
