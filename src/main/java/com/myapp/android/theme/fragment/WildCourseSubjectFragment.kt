/*
 * Lists the subjects parsed from the "list" array of a "meta" JSON argument and routes a tapped
 * subject to one of two screens, depending on isSkip. onCreate reads every argument into fields,
 * fills subjects and creates the adapter only when the list has entries. onViewCreated then either
 * attaches that adapter or shows the no-data layout. onCourseItemSelected forwards the stored ids
 * with the tapped subject. The binding is released in onDestroyView, so each new view inflates a
 * fresh one, and the host activity must be a SubCatActivity.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WildSubjectBinding
import app.courses.adapter.SubjectAdapter
import app.ui.callback.CourseItemCallback
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.model.courses.Lists
import com.myapp.android.theme.activity.SubCatActivity
import org.json.JSONObject

class WildCourseSubjectFragment : Fragment(), CourseItemCallback {

    private var metaData: String? = null
    /**
     * Holds "0" or "2", which picks the navigation target in onCourseItemSelected. A missing key
     * gives "0", and any other value makes a tap do nothing.
     */
    private var isSkip: String? = null
    private var tileId: String? = null
    private var courseName: String? = null
    private var revertApi: String? = null
    private var tileType: String? = null
    /**
     * Assigned only when arguments exist, and read when a subject is tapped.
     */
    lateinit var mainCourseId: String
    private lateinit var subjectAdapter: SubjectAdapter
    private var binding: WildSubjectBinding? = null
    private lateinit var combo_list: RecyclerView
    /**
     * Filled once in onCreate and reused for every view the fragment creates.
     */
    val subjects = mutableListOf<Lists>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve data from arguments
        if (arguments != null) {
            metaData = requireArguments().getString("meta")
            isSkip = requireArguments().getString("isSkip", "0")
            courseName = requireArguments().getString(
                "course_name",
                requireActivity().resources.getString(R.string.app_name)
            )
            revertApi = requireArguments().getString("revert_api", " 0")
            mainCourseId = requireArguments().getString("course_id_main", "").toString()
            tileType = requireArguments().getString("tile_type", "").toString()
            tileId = requireArguments().getString("tile_id", "").toString()
            //if meta is not null,then parse meta data via gson
            if (metaData != null) {
                // meta must be a JSON object holding a "list" array, otherwise the org.json calls
                // throw JSONException.
                val mainData = JSONObject(metaData)
                val listData = mainData.getJSONArray("list")
                //parse only when the list has items
                if (listData.length() > 0) {
                    val jsonArray = mainData.getJSONArray("list")
                    // Each array element is turned back into a string and decoded by Gson into
                    // Lists, so an array of three objects yields three subjects.
                    for (a in 0 until jsonArray.length()) {
                        val testdata = Gson().fromJson(
                            jsonArray.optJSONObject(a).toString(),
                            Lists::class.java
                        )
                        subjects.add(testdata)
                    }
                    // The adapter exists only for a non-empty list, which is why onViewCreated
                    // checks isInitialized before using it.
                    subjectAdapter = SubjectAdapter(requireActivity(), this)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment using the cached binding
        return binding?.root ?: WildSubjectBinding.inflate(layoutInflater, container, false)
            .also { binding = it }.root
    }

    override fun onDestroy() {
        // Repeats the view cleanup for a fragment destroyed without passing through onDestroyView
        // after its view was built.
        if (::combo_list.isInitialized) combo_list.adapter = null
        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Dropping the binding here means the next onCreateView inflates a new layout.
        combo_list.adapter = null
        binding = null
        super.onDestroyView()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cache views
        combo_list = binding!!.comboList
        // Set the title for the activity
        (requireActivity() as SubCatActivity).setToolbarTitle(courseName ?: "")
        // Set the text for the "no item found" message
        binding!!.noDataFound.noDataMessage.text =
            requireActivity().resources.getString(R.string.no_item_found_in_wild_course)
        // Set up the adapter and populate the RecyclerView
        if (subjects.size > 0) {
            if (::subjectAdapter.isInitialized) {
                combo_list.visibility = View.VISIBLE
                combo_list.adapter = subjectAdapter
                subjectAdapter.submitList(subjects)
            }
        } else {
            binding!!.noDataFound.noDataFoundRL.visibility = View.VISIBLE
        }
    }

    override fun onCourseItemSelected(list: Lists, position: Int) {
        var bundle = Bundle()
        when {
            // The subject's nested list is serialized as meta, so the topic screen can parse it
            // the same way this fragment parsed its own meta.
            isSkip == "0" -> {
                bundle.putString("isSkip", isSkip)
                bundle.putString("tile_id", tileId)
                bundle.putString("tile_type", tileType)
                bundle.putString("revert_api", revertApi)
                bundle.putString("subject_id", list.id)
                bundle.putString("subject_name", list.title)
                bundle.putString("course_id_main", mainCourseId)
                bundle.putString("meta", Gson().toJson(list.list))
                // Navigation goes through the root view's NavController, so the binding must still
                // be alive when a tap arrives.
                binding!!.root.findNavController().navigate(
                    R.id.action_wildCourseSubjectFragment_to_wildCourseTopicFragment, bundle
                )
            }
            // This path skips the topic screen. It sends the subject title as topic_name and an
            // empty course_parent_id.
            isSkip == "2" -> {
                bundle.putString("isSkip", isSkip)
                bundle.putString("tile_id", tileId)
                bundle.putString("tile_type", tileType)
                bundle.putString("revert_api", revertApi)
                bundle.putString("topic_name", list.title)
                bundle.putString("subject_id", list.id)
                bundle.putString("course_id_main", mainCourseId)
                bundle.putString("course_parent_id", "")
                binding!!.root.findNavController().navigate(
                    R.id.action_wildCourseSubjectFragment_to_myAppSeconLayer, bundle
                )
            }
        }
    }
}
