/*
 * Turns a JSON string from the fragment arguments into a list of subject entries and shows it in a
 * RecyclerView. onCreate reads the arguments, maps each element of the meta object's "list" array
 * to Lists through Gson, and creates the adapter only when that array is not empty. onViewCreated
 * then binds the views, sets the title on both the host activity and the local toolbar, and
 * attaches the adapter and submits the parsed list if an adapter exists. The adapter is detached
 * from the RecyclerView when the view or the fragment is destroyed.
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
import app.course.adapter.SubjectAdapter
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.model.courses.Lists
import com.myapp.android.theme.activity.SubCatActivity
import org.json.JSONObject
import app.extensions.setOnSafeClickListener

class SubjectFragment : Fragment() {

    /**
     * Expected to be a JSON object whose "list" array holds one object per subject.
     */
    var metaJson: String? = null
    var skipFlag: String? = null
    var tileId: String? = null
    var courseName: String? = null
    var revertApi: String? = null
    /**
     * Assigned only inside the arguments branch of onCreate, which is also the only place in this
     * class that reads it.
     */
    lateinit var mainCourseId: String
    lateinit var parentCourseId: String
    /**
     * Filled once in onCreate and submitted to the adapter in onViewCreated.
     */
    val subjectLists = mutableListOf<Lists>()
    private var subjectAdapter: SubjectAdapter? = null
    private lateinit var comboList: RecyclerView
    private lateinit var ivBack: ImageView
    private lateinit var toolbarTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            metaJson = requireArguments().getString("meta")
            // The second argument to getString is used only when the key is missing or maps to
            // null.
            skipFlag = requireArguments().getString("isSkip","0")
            tileId = requireArguments().getString("tile_id","")
            courseName = requireArguments().getString("course_name",requireActivity().resources.getString(R.string.mycourse))
            revertApi = requireArguments().getString("revert_api"," 0")
            // getString returns a nullable type, so toString gives the non-null String the
            // lateinit field needs.
            mainCourseId = requireArguments().getString("course_id_main","").toString()
            parentCourseId = requireArguments().getString("course_parent_id","").toString()

            metaJson?.let { json->
                val list = JSONObject(json)
                // JSONObject throws JSONException on malformed text or a missing "list" key, and
                // an empty array leaves subjectAdapter null.
                if(list.getJSONArray("list").length() > 0){
                    val listArray = list.getJSONArray("list")
                    for (i in 0 until listArray.length()) {
                        val listItem = listArray.optJSONObject(i)
                        // A new Gson instance maps each element, converted back to text, onto
                        // Lists.
                        val listBean: Lists = Gson().fromJson(listItem.toString(), Lists::class.java)
                        subjectLists.add(listBean)
                    }

                    // The list is not passed here; it is submitted after the view exists.
                    subjectAdapter = SubjectAdapter(requireActivity(), mainCourseId, parentCourseId,skipFlag, revertApi, tileId)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_combo, container, false)
    }

    override fun onDestroy() {
        // The check is needed because onDestroy can run without onViewCreated ever assigning
        // comboList.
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
        ivBack = view.findViewById(R.id.iv_back)
        toolbarTitle = view.findViewById(R.id.toolbarTitleTV)
        toolbarTitle.text = courseName
        // The cast requires the host activity to be a SubCatActivity and throws ClassCastException
        // otherwise.
        if (courseName != null) {
            (requireActivity() as SubCatActivity).setToolbarTitle(courseName!!)
        }
        // Selecting the TextView lets a marquee ellipsize, if the layout sets one, start
        // scrolling.
        toolbarTitle.isSelected = true

        // Debounced (500 ms) click handler on the back button
        ivBack.setOnSafeClickListener(500L) { androidx.navigation.Navigation.findNavController(it).navigateUp() }

        // With no adapter, either because there was no meta or because the list was empty, the
        // RecyclerView is left with its layout visibility and no content.
        subjectAdapter?.let {
            comboList.visibility = View.VISIBLE
            comboList.adapter = it
            it.submitList(subjectLists)
        }

    }

}
