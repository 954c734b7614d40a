/*
 * Shows a three-column grid of subcategories decoded from a JSON list passed in the fragment
 * arguments, and opens the subcategory course screen when one is tapped. onCreate copies the
 * arguments into fields, and onViewCreated then uses them to set the toolbar title and build the
 * grid. The root view is cached, so when the view is created again onViewCreated runs on a grid
 * that is already set up. The adapter calls back into onAllCategorySelected, which forwards the
 * tapped item's id and name together with the stored tab id. The host activity must be a
 * SubCatActivity.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.courses.adapter.MainCatAdapter
import app.ui.callback.AllCategoryCallback
import app.util.GridSpacingItemDecoration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.table.MasteAllCatTable
import com.myapp.android.theme.activity.SubCatActivity

class SubCatFragment : Fragment(), AllCategoryCallback {

    lateinit var subCatList: RecyclerView
    lateinit var mainCatTileAdapter: MainCatAdapter
    lateinit var subcatdata: String
    lateinit var maincatname: String
    lateinit var tabId: String
    /**
     * Used for both the grid columns and the spacing decoration, so gaps line up with the columns.
     */
    private val spanCount = 3

    // Root view kept so it is reused when the view is created again
    private var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required, because onViewCreated reads maincatname and subcatdata and these
        // are only assigned here.
        arguments?.let {
            // The empty-string defaults keep absent keys non-null, and an empty subcatdata means
            // no grid is built.
            maincatname = it.getString("main_cat_name", "")
            subcatdata = it.getString("sub_cat_list", "")
            tabId = it.getString("tab_id", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Use the cached root view if it's not null to avoid re-inflating
        if (rootView == null) {
            // Inflate the layout for the fragment
            rootView = inflater.inflate(R.layout.fragment_sub_cat, container, false)
        }
        // On a later call this returns the same view, so onViewCreated runs again on a
        // RecyclerView that already has its adapter.
        return rootView!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers a fragment whose view was never created.
        if (::subCatList.isInitialized) subCatList.adapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subCatList = view.findViewById(R.id.subCatList)
        (requireActivity() as SubCatActivity).setToolbarTitle(maincatname)
        // Initialize the adapter once and set it to the RecyclerView
        if (!::mainCatTileAdapter.isInitialized) {
            // The adapter-initialized guard stops a second onViewCreated on the cached view from
            // stacking another spacing decoration and replacing the list.
            if (subcatdata.isNotEmpty()) {
                // Passing this as the callback routes item taps to onAllCategorySelected.
                mainCatTileAdapter = MainCatAdapter(this, requireContext())
                subCatList.apply {
                    layoutManager = GridLayoutManager(requireContext(), spanCount)
                    addItemDecoration(GridSpacingItemDecoration(spanCount, 20, false))
                    adapter = mainCatTileAdapter
                }
                // The TypeToken keeps the generic element type, so Gson builds MasteAllCatTable
                // objects rather than maps.
                val type = object : TypeToken<List<MasteAllCatTable>?>() {}.type
                val models = Gson().fromJson<List<MasteAllCatTable>>(subcatdata, type)
                mainCatTileAdapter.submitList(models)
            }
        }
    }

    override fun onAllCategorySelected(masterAllCatTable: MasteAllCatTable) {
        //navigate to sub category course screen
        val bundle = Bundle()
        bundle.putString("sub_cate_id", masterAllCatTable.id)
        bundle.putString("sub_cat", masterAllCatTable.name)
        bundle.putString("tab_id", tabId)
        // revert_api is read again from this fragment's arguments because it is not kept in a
        // field.
        bundle.putString("revert_api", arguments?.getString("revert_api", ""))
        findNavController().navigate(
            R.id.action_subcatFragment_to_subCatCourseFragment, bundle
        )
    }
}
