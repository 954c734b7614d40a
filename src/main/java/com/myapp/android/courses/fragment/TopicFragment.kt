/*
 * Shows topics from a JSON string in the fragment arguments in a RecyclerView, and the "isSkip"
 * argument chooses how that JSON is parsed. With "0", meta is a top-level array and each element
 * becomes a Lists. With "1", meta is an object whose "list" entries each carry their own "list"
 * array, and those inner items are concatenated in order. The adapter is created at the end of
 * onCreate whatever the parse produced. onViewCreated attaches it along with the titles and the
 * back handler, and the adapter is detached again on destroy.
 */
package com.myapp.android.courses.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.course.adapter.TopicAdapter
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.model.courses.Lists
import com.myapp.android.theme.activity.SubCatActivity
import org.json.JSONArray
import org.json.JSONObject
import app.extensions.setOnSafeClickListener

class TopicFragment : Fragment() {
    var metaJson: String? = null
    var tileId: String? = null
    /**
     * Defaults to "0" when absent, and is passed only to the adapter.
     */
    private var subjectId: String? = null
    private var subjectName: String? = null
    private var revertApi: String? = null
    private var skipFlag: String? = null
    /**
     * Assigned only when arguments exist, but read by the adapter construction at the end of
     * onCreate, so arguments must be supplied.
     */
    lateinit var mainCourseId: String
    lateinit var parentCourseId: String
    lateinit var topicAdapter: TopicAdapter
    private lateinit var comboList: RecyclerView
    private lateinit var toolbarTitle: TextView
    private lateinit var ivBack: ImageView

    val topicLists = mutableListOf<Lists>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            metaJson = requireArguments().getString("meta")
            tileId = requireArguments().getString("tile_id","")
            subjectId = requireArguments().getString("subject_id","0")
            // Falls back to the mycourse string resource as the title when no subject name is
            // passed.
            subjectName = requireArguments().getString("subject_name",resources.getString(R.string.mycourse))
            revertApi = requireArguments().getString("revert_api","0")
            skipFlag = requireArguments().getString("isSkip","0")
            mainCourseId = requireArguments().getString("course_id_main","").toString()
            parentCourseId = requireArguments().getString("course_parent_id","").toString()

            // Emptied before parsing so entries are never appended on top of earlier ones.
            topicLists.clear()
            // Any skipFlag value other than "0" or "1" leaves topicLists empty.
            if(skipFlag == "0"){
                metaJson?.let { json->
                    val list = JSONArray(json)
                    if(list.length() > 0){
                        for (i in 0 until list.length()) {
                            val listItem = list.optJSONObject(i)

                            val listBean: Lists = Gson().fromJson(listItem.toString(), Lists::class.java)

                            topicLists.add(listBean)
                        }
                    }
                }
            }else if(skipFlag == "1"){
                metaJson?.let { json->
                    val list = JSONObject(json)
                    if(list.getJSONArray("list").length() > 0){
                        val listArray = list.getJSONArray("list")
                        val listData:MutableList<Lists> = mutableListOf()
                        // Flatten the nested "list" arrays of every entry
                        for (i in 0 until listArray.length()) {
                            // For example, {"list":[{"list":[a,b]},{"list":[]},{"list":[c]}]}
                            // yields a, b, c. An entry without its own "list" key makes
                            // getJSONArray throw.
                            if(listArray.optJSONObject(i).getJSONArray("list").length() > 0){
                                for (j in 0 until listArray.optJSONObject(i).getJSONArray("list").length()) {
                                    val listBean: Lists = Gson().fromJson(listArray.optJSONObject(i).getJSONArray("list").get(j).toString(), Lists::class.java)
                                    listData.add(listBean)
                                }
                            }
                        }
                        // The collected items are added in one step only after every outer entry
                        // has been flattened.
                        topicLists.addAll(listData)
                    }
                }
            }
        }
        // Built whether or not anything was parsed, so onViewCreated can attach it without a null
        // check.
        topicAdapter = TopicAdapter(requireActivity(), mainCourseId, parentCourseId,skipFlag, subjectId, revertApi, tileId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_combo, container, false)
    }

    override fun onDestroy() {
        if (::comboList.isInitialized) comboList.adapter = null // Clear the adapter
        super.onDestroy()

    }

    override fun onDestroyView() {
        comboList.adapter = null // Clear the adapter when the view is destroyed
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        comboList = view.findViewById(R.id.combo_list)
        toolbarTitle = view.findViewById(R.id.toolbarTitleTV)
        ivBack = view.findViewById(R.id.iv_back)

        // Debounced (500 ms) click handler on the back button
        ivBack.setOnSafeClickListener(500L) { androidx.navigation.Navigation.findNavController(it).navigateUp() }

        // The title goes both to the host activity, which must be a SubCatActivity, and to the
        // fragment's own toolbar TextView.
        if (subjectName != null) {
            (requireActivity() as SubCatActivity).setToolbarTitle(subjectName!!)
        }

        toolbarTitle.text = subjectName
        toolbarTitle.isSelected = true

        comboList.adapter = topicAdapter
        // The same mutable list instance filled in onCreate is handed to the adapter.
        topicAdapter.submitList(topicLists)

    }
}
