/*
 * Shows a course's overview and lets the user switch the description language. When the view is
 * created, it clears the tile list and starts an IO coroutine. That coroutine copies the
 * "overview" tiles from the course details fragment currently shown in the nav host, then hands
 * the fragment to CourseOverviewLoadCoroutine on the main thread. The language button builds a
 * popup from the descriptions held in descData, and its item clicks go to
 * DescriptionMenuItemClickListener.
 */
package app.courses.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.databinding.WebPageBinding
import com.myapp.android.R
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment
import com.myapp.android.courses.fragment.CourseDetailsFragment
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.model.overview.Data
import com.myapp.android.room.MyAppRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.extensions.setOnSafeClickListener

class CourseOverviewFragment : Fragment() {

    @JvmField
    var binding: WebPageBinding? = null
    /**
     * Read by the language popup, so a click before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var descData: Data
    /**
     * Filled from the details fragment's tile list on each view creation, and only with tiles
     * whose type is "overview".
     */
    val overviewTiles: MutableList<TileModel> =  mutableListOf()
    /**
     * Kept so onDestroyView can cancel the load; the coroutine runs in a standalone IO scope that
     * is not tied to the fragment lifecycle.
     */
    private var overviewLoadJob: Job? = null

    companion object {
        const val DEFAULT_OFFSET=0

        @JvmStatic
        fun newInstance(
            courseId: String,
            parentCourseId: String
        ): Fragment {
            val fragment = CourseOverviewFragment()
            val args = Bundle().apply {
                // The argument keys "course_id_main" and "course_parent_id" are the ones onCreate
                // reads back.
                putString("course_id_main", courseId)
                putString("course_parent_id", parentCourseId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize Room database instance
        val context = context
        val myAppRoom = MyAppRoom.getInstance()

        // Retrieve the arguments
        val arguments = arguments
        if (arguments != null) {
            val param1 = arguments.getString("course_id_main", "")
            val param2 = arguments.getString("course_parent_id", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_course_over_view, container, false)
        binding = WebPageBinding.bind(view)
        return binding!!.root
    }

    /**
     * The binding is also used through binding!! after the view is gone, so it is cleared only
     * when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        // Cancelling here stops a load that would otherwise outlive the view it updates.
        overviewLoadJob?.cancel()
        overviewLoadJob = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance can outlive its view, so clearing keeps a recreated view from
        // appending the same tiles a second time.
        overviewTiles.clear()

        // The "no overview" text is shown until the load replaces it.
        binding!!.header.descText.text =requireActivity().resources.getString(R.string.no_course_overview_found)

        overviewLoadJob = CoroutineScope(Dispatchers.IO).launch {
            // The details screen is taken as the primary navigation fragment of the nav host, and
            // both fragment types expose courseDetailTable, whose !! throws if it is null.
            val navFragment=requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

            // Collect the overview tiles of the course details screen currently shown
            navFragment?.let { frag->
                frag.childFragmentManager.primaryNavigationFragment?.let { lastFragment->
                    if(lastFragment is CourseDetailsFragment) {
                        val contentLibraryFragment = lastFragment
                        if (contentLibraryFragment.courseDetailTable!!.tileList.isNotEmpty()) {
                                overviewTiles.addAll(contentLibraryFragment.courseDetailTable!!.tileList.filter { item -> item.type == "overview" }.toList())
                        }
                    }else if(lastFragment is ComboCourseDetailsFragment){
                        val contentLibraryFragment = lastFragment
                        if (contentLibraryFragment.courseDetailTable!!.tileList.isNotEmpty()) {
                            overviewTiles.addAll(contentLibraryFragment.courseDetailTable!!.tileList.filter { item -> item.type == "overview" }.toList())
                        }
                    }
                }
            }
            withContext(Dispatchers.Main){
                // The loading coroutine object is invoked directly with this fragment and a null
                // second argument on the main thread.
                CourseOverviewLoadCoroutine(this@CourseOverviewFragment, null).invokeSuspend(Unit)
            }

        }

        binding!!.cardChangeLang.setOnSafeClickListener(500L){
            val descPopUp = PopupMenu(requireContext(), binding!!.cardChangeLang)
            descPopUp.menu.apply {
                // A language entry is added only for a description whose data is non-empty, so the
                // popup can have one or two items.
                if(descData.description.data.isNotEmpty()){
                    add(context?.resources?.getString(R.string.english))
                }
                if(descData.description2.data.isNotEmpty()){
                    add(context?.resources?.getString(R.string.hindi))
                }
            }
            descPopUp.show()
            // The click listener receives the same descData the menu was built from.
            descPopUp.setOnMenuItemClickListener(
                DescriptionMenuItemClickListener(
                    this@CourseOverviewFragment,descData
                )
            )
        }

    }

    // The language switch is only offered when both descriptions are present
    fun updateChangeLangVisibility(descData: Data, binding: WebPageBinding) {
        // For example, with description data present and description2 empty, the button is hidden.
        if (descData.description.data.isNotEmpty() && descData.description2.data.isNotEmpty()) {
            binding.cardChangeLang.visibility = View.VISIBLE
            return
        }
        binding.cardChangeLang.visibility = View.GONE
    }
}
