/*
 * Shows a list of course tiles decoded from a "data" JSON argument, with the app name as the
 * toolbar title. onCreate decodes the tiles into tileModel. onCreateView inflates
 * fragment_wild_course_tile and binds it as a SimpleListBinding, reusing that binding until
 * onDestroy clears it. onViewCreated hands the tiles and mainCourseId to a CourseTileAdapter,
 * which it builds only once. The host activity must be a SubCatActivity.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.SimpleListBinding
import app.courses.adapter.CourseTileAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.theme.activity.SubCatActivity

class WildCourseTileFragment : Fragment() {

    private var data: String? = null
    lateinit var mainCourseId: String
    private lateinit var wildCoursetileAdapter: CourseTileAdapter
    private var binding: SimpleListBinding? = null
    /**
     * Assigned only when arguments exist, and needed by onViewCreated to build the adapter.
     */
    lateinit var tileModel: List<TileModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            data = requireArguments().getString("data")
            mainCourseId = requireArguments().getString("course_id_main", "").toString()
            // The TypeToken keeps the element type, so Gson returns TileModel objects.
            val listType = object : TypeToken<List<TileModel>?>() {}.type
            tileModel = Gson().fromJson<List<TileModel>>(data.toString(), listType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Check if the binding is already created, and reuse it
        return binding?.root ?: run {
            val view = layoutInflater.inflate(
                R.layout.fragment_wild_course_tile,
                container, false
            )
            // The layout inflated here is bound with SimpleListBinding, which looks up its views
            // in that layout by id.
            binding = SimpleListBinding.bind(view)
            binding!!.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared only here, so a recreated view within the same fragment reuses
        // the cached root.
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the title for the current activity
        (requireActivity() as SubCatActivity).setToolbarTitle(getString(R.string.app_name))

        // Initialize the adapter once and set it to the RecyclerView
        if (!::wildCoursetileAdapter.isInitialized) {
            wildCoursetileAdapter = CourseTileAdapter(
                requireContext(),
                tileModel, mainCourseId
            )
            binding!!.itemList.adapter = wildCoursetileAdapter
        }
    }
}
