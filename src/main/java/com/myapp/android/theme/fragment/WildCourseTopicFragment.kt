/*
 * Shows a list of topics parsed from a JSON "meta" argument and navigates onward when one is
 * tapped. onCreate reads the arguments, parses meta into Lists items in one of two layouts chosen
 * by isSkip, and creates the adapter. onViewCreated then attaches that adapter to the
 * RecyclerView, sets the host activity's toolbar title and submits the parsed topics. The binding
 * is reused across onCreateView calls until onDestroyView drops it, while the topics and adapter
 * live as long as the fragment. Selecting an item forwards this fragment's arguments plus the
 * chosen topic's id and title to the next destination.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.model.courses.Lists
import com.myapp.android.theme.activity.SubCatActivity
import app.courses.adapter.TopicAdapter
import app.ui.callback.CourseItemCallback
import app.databinding.WildSubjectBinding
import org.json.JSONArray
import org.json.JSONObject

class WildCourseTopicFragment : Fragment(), CourseItemCallback {
    private var binding: WildSubjectBinding? = null
    private var meta: String? = null
    private var subjectId: String? = null
    private var subjectName: String? = null
    private var revertApi: String? = null
    private var isSkip: String? = null
    lateinit var mainCourseId: String
    private lateinit var topicAdapter: TopicAdapter
    private lateinit var comboList: RecyclerView
    private var tileType: String? = null
    private var tileId: String?= null
    /**
     * Filled only in onCreate and resubmitted on every view recreation; cleared before parsing so
     * repeated parsing cannot duplicate entries.
     */
    private val topics = mutableListOf<Lists>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            tileType = requireArguments().getString("tile_type", "").toString()
            tileId = requireArguments().getString("tile_id", "").toString()
            meta = requireArguments().getString("meta")
            subjectId = requireArguments().getString("subject_id", "0")
            subjectName = requireArguments().getString("subject_name", resources.getString(R.string.mycourse))
            revertApi = requireArguments().getString("revert_api", "0")
            isSkip = requireArguments().getString("isSkip", "0")
            mainCourseId = requireArguments().getString("course_id_main","").toString()
            topics.clear()
            // With "0", meta is a JSON array of topic objects; with "1", meta is an object whose
            // "list" holds entries that each carry their own "list". Any other value leaves topics
            // empty.
            if(isSkip == "0") {
                meta?.let {
                    val list: JSONArray = JSONArray(meta)
                    if (list.length() > 0) {
                        for (i in 0 until list.length()) {
                            val lists =
                                Gson().fromJson(list.optJSONObject(i).toString(), Lists::class.java)
                            topics.add(lists)
                        }
                    }
                }
            } else if(isSkip == "1") {
                // Each entry holds its own "list" of topics; flatten them into one list
                meta?.let {
                    val list = JSONObject(meta)
                    if (list.getJSONArray("list").length() > 0) {
                        val subTopics = list.getJSONArray("list")
                        val subList = mutableListOf<Lists>()
                        for (i in 0 until subTopics.length()) {
                            // For example, {"list":[{"list":[a,b]},{"list":[c]}]} yields a, b, c
                            // in that order; getJSONArray throws if an entry lacks "list".
                            if (subTopics.optJSONObject(i).getJSONArray("list").length() > 0) {
                                for (m in 0 until subTopics.optJSONObject(i).getJSONArray("list").length()) {
                                    val lists = Gson().fromJson(subTopics.optJSONObject(i).getJSONArray("list").get(m).toString(), Lists::class.java)
                                    subList.add(lists)
                                }
                            }
                        }
                        topics.addAll(subList)
                    }
                }
            }
        }
        // Created here rather than in onViewCreated, so one adapter instance serves every view
        // this fragment creates.
        topicAdapter = TopicAdapter(requireActivity(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the binding is still held, its existing root is returned instead of inflating
        // again.
        if(binding != null) {
            return binding!!.root
        } else {
            binding = WildSubjectBinding.inflate(layoutInflater, container, false)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        // The guard is needed because onViewCreated, which assigns comboList, may never have run.
        if (::comboList.isInitialized) comboList.adapter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching the adapter and dropping the binding releases the destroyed view hierarchy
        // while the fragment and adapter remain.
        comboList.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        comboList = view.findViewById(R.id.combo_list)
        (requireActivity() as SubCatActivity).setToolbarTitle(subjectName ?: "")
        comboList.adapter = topicAdapter
        topicAdapter.submitList(topics)
    }

    override fun onCourseItemSelected(list: Lists, position: Int) {
        // Taps are ignored on "folder" tiles or when isSkip is neither "0" nor "1".
        if ((isSkip == "0" || isSkip == "1") && tileType != "folder") {
            val bundle = Bundle().apply {
                putString("isSkip", isSkip)
                putString("tile_id", tileId)
                putString("tile_type", tileType)
                putString("revert_api", revertApi)
                putString("topic_id", list.id)
                putString("topic_name", list.title)
                putString("subject_id", subjectId)
                putString("course_id_main", mainCourseId)
                // No parent id is passed from this screen.
                putString("course_parent_id", "")
            }
            // binding!! assumes the view still exists when the tap arrives.
            binding!!.root.findNavController()
                .navigate(R.id.action_wildCourseTopicFragment_to_myAppSeconLayer, bundle)
        }
    }


}
