/*
 * Fetches a category tree from a content endpoint, shows it as a three-column grid and routes a
 * tapped category either to a subcategory list or straight to a course screen. onCreate reads the
 * fragment arguments and builds a NetworkCall with this fragment as its callback. onViewCreated
 * starts loadCategories on the first display; NetworkCall gets its encrypted request from getAPIB
 * and reports back through SuccessCallBack or ErrorCallBack. insertData parses the response off
 * the main thread, then replaces allCats and masterCats on Main. onAllCategorySelected later reads
 * allCats and hasSingleCat to pick a destination.
 */
package com.myapp.android.theme.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.NoDataBinding
import app.databinding.RefreshListBinding
import app.courses.adapter.MainCatAdapter
import app.ui.callback.AllCategoryCallback
import app.subcat.dialog.HomeRefreshListener
import app.utils.EncryptionUtil
import app.util.GridSpacingItemDecoration
import app.util.PrefsHelper
import app.network.api.ApiService
import app.network.api.NetworkCall
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.MasteAllCatTable
import com.myapp.android.table.MasterCat
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import app.extensions.showToast
import app.extensions.showAuthDialog

class HomeFragment : Fragment(), NetworkCall.ApiCallback, AllCategoryCallback {

    lateinit var myAppRoom: MyAppRoom
    /**
     * Cleared only in onDestroy, not onDestroyView, so onCreateView hands back the same view
     * hierarchy when the view is recreated, for example on back navigation.
     */
    var binding: RefreshListBinding? = null
    var adapter: MainCatAdapter? = null

    val spanCount = 3
    /**
     * Flat list of every category; children point to their parent through parent_id, and top-level
     * entries have parent_id "0". Only insertData fills it.
     */
    val allCats: MutableList<MasteAllCatTable> = mutableListOf()
    val masterCats: MutableList<MasterCat> = mutableListOf()

    lateinit var maincatname: String
    /**
     * Set in insertData when the first master type has exactly one top-level category; the grid
     * then shows that category's children, and a tap goes straight to the course screen.
     */
    var hasSingleCat: Boolean = false

    lateinit var networkCall: NetworkCall
    /**
     * Like maincatname and tabId, this stays uninitialised if the fragment has no arguments, and a
     * later read then throws UninitializedPropertyAccessException.
     */
    lateinit var revertApi: String
    lateinit var tabId: String

    companion object {
        /**
         * Used as the index of the first element, in masterCats and in filtered lists.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields "", but a null bundle skips the block and leaves all three lateinit
        // fields unset.
        arguments?.let { bundle ->
            maincatname = bundle.getString("title", "")
            revertApi = bundle.getString("revert_api", "")
            tabId = bundle.getString("tab_id", "")
        }
        requireContext()
        myAppRoom = MyAppRoom.getInstance()
        networkCall = NetworkCall(this, requireContext())

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates only once; later calls fall through to return the kept binding's root.
        if (binding == null) {
            val rootView = layoutInflater.inflate(R.layout.fragment_home, null, false)
            val idRecyclerView = rootView.findViewById<RecyclerView>(R.id.mainCatList)
            if (idRecyclerView != null) {
                val idNoDataFoundLayout = rootView.findViewById<View?>(R.id.noDataFoundLayout)
                if (idNoDataFoundLayout != null) {
                    val noDataFoundLayout = NoDataBinding.bind(idNoDataFoundLayout)
                    // The layout root must be a SwipeRefreshLayout; it is passed twice, as the
                    // binding root and as emptyRefreshLayout.
                    val refreshLayout = rootView as SwipeRefreshLayout
                    binding = RefreshListBinding(refreshLayout, idRecyclerView, noDataFoundLayout, refreshLayout)
                    return refreshLayout
                }
            }
            // When the RecyclerView was found, the missing view must be the no-data layout;
            // otherwise it reports mainCatList.
            var missingId = idRecyclerView?.let { return@let R.id.noDataFoundLayout } ?: R.id.mainCatList
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter from the RecyclerView before the references are dropped.
        binding?.recyclerView?.adapter = null
        adapter = null
        binding = null

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // If binding is null, the NullPointerException is caught below and the spinner is
            // stopped.
            binding!!.let { binding ->

                (requireActivity() as SubCatActivity).setToolbarTitle(maincatname)
                // Load and set up the list only if the adapter is null and allCats is empty
                if (adapter == null && allCats.isEmpty()) {
                    loadCategories()
                    binding.emptyRefreshLayout.isRefreshing = true
                    adapter = MainCatAdapter(this, requireContext())
                    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
                    binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, 20, false))
                    binding.recyclerView.adapter = adapter
                }
                // Set again on every view creation, because the kept view is reused.
                binding.emptyRefreshLayout.setOnRefreshListener(HomeRefreshListener(this))

            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            stopRefreshing()
        }
    }

    override fun onAllCategorySelected(masterAllCatTable: MasteAllCatTable) {
        if (hasSingleCat) {
            val bundle = Bundle()
            bundle.putString("sub_cate_id", masterAllCatTable.id)
            bundle.putString("sub_cat", masterAllCatTable.name)
            bundle.putString("revert_api", revertApi)
            findNavController().navigate(R.id.action_homeFragment_to_subCatCourseFragment, bundle)
        } else {
            // Example: tapping id "5" when allCats has two entries with parent_id "5" opens the
            // subcategory list; with one entry, it opens courses with that child's id but the
            // tapped name.
            val filterList = allCats.filter { it.parent_id == masterAllCatTable.id }
            val catName: String = masterAllCatTable.name

            if (filterList.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("tab_id", tabId)

                if (filterList.size == 1) {
                    bundle.putString("sub_cate_id", filterList[0].id)
                    bundle.putString("sub_cat", catName)
                    bundle.putString("revert_api", revertApi)
                    findNavController().navigate(R.id.action_homeFragment_to_subCatCourseFragment, bundle)
                } else {
                    bundle.putString("main_cat_name", catName)
                    bundle.putString("revert_api", revertApi)
                    bundle.putString("sub_cat_list", Gson().toJson(filterList))
                    findNavController().navigate(R.id.action_homeFragment_to_subcatFragment, bundle)
                }

            } else requireContext().showToast(getString(R.string.nodatafound))
        }
    }

    /**
     * Only the content endpoint is handled, and only the string "true" in status counts as
     * success; the finally block stops the spinner on every path.
     */
    override fun SuccessCallBack(mainJObj: JSONObject?, apitype: String?, api: String?, isLocalData: Boolean) {
        try {
            when (apitype) {
                "https://api.example/index.php/api/master_hit/content" -> {
                    if (mainJObj?.optString("status") == "true") mainJObj?.let { insertData(it) }
                    else mainJObj?.let {
                        // An auth_code in a failed response shows the auth dialog instead of the
                        // empty layout and toast.
                        if (it.has("auth_code")) requireContext().showAuthDialog(it.getString("auth_code"), it.getString("message"), false
                        )
                        else {
                            showNoDataLayout()
                            requireActivity().showToast(it.optString("message"))
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            val errorMessage = "SuccessCallBack: $ex"
        } finally {
            stopRefreshing()
        }
    }

    /**
     * Both branches call getContent; only the content endpoint fills user_id and revert_api, so
     * any other type sends an empty EncryptionData.
     */
    override fun getAPIB(apitype: String, typeApi: String, service: ApiService): Call<String> {
        val data = EncryptionData()
        return when (apitype) {
            "https://api.example/index.php/api/master_hit/content" -> {
                data.user_id = MyApp.userId
                data.setRevert_api(revertApi)
                service.getContent(EncryptionUtil.encrypt(Gson().toJson(data)))
            }

            else -> service.getContent(EncryptionUtil.encrypt(Gson().toJson(data)))
        }
    }

    /**
     * Shows the error text when there is one, then always stops the spinner and shows the empty
     * layout.
     */
    override fun ErrorCallBack(error: String?, apitype: String?, api: String?) {
        error?.let {
            context?.showToast(it)
        }
        stopRefreshing()
        showNoDataLayout()
    }

    fun loadCategories() {
        networkCall.callApi(
            "https://api.example/index.php/api/master_hit/content", "", false, false
        )
    }

    fun insertData(mainJObj: JSONObject) {
        // getJSONObject throws if data is missing, and toInt below throws on a non-numeric count;
        // SuccessCallBack's catch takes both, so the lists are left unchanged.
        val dataJObj = mainJObj.getJSONObject("data")

        if (dataJObj.has("notification")) {
            val notificationCount = dataJObj.getJSONObject("notification").getString("count")
            // commit writes synchronously before the count is pushed to the activity's view model.
            PrefsHelper.getInstance().editor.putInt("notification_count", notificationCount.toInt()).commit()
            val subCatActivity = requireActivity() as SubCatActivity
            subCatActivity.testLangViewModel.updateNotificationCount(notificationCount.toInt())
        }
        // Exceptions inside launch are not caught by SuccessCallBack's try, because that call
        // returns before this block runs. The scope is not tied to the fragment, so the Main block
        // reaches the view only through the binding null check.
        CoroutineScope(Dispatchers.IO).launch {
            // The new data is collected here and replaces the in-memory lists on Main, so a refresh
            // replaces the old data and does not append to it.
            val newMasterCats: MutableList<MasterCat> = mutableListOf()
            val newAllCats: MutableList<MasteAllCatTable> = mutableListOf()
            // Four tables are cleared before parsing, whatever the response holds.
            myAppRoom.masterAllCatDao().deleteAll()
            myAppRoom.masterCatDao().deleteAll()
            myAppRoom.courseTypeMasterDao().deleteAll()
            myAppRoom.languagesDao().deleteAll()

            if (dataJObj.has("all_cat")) {
                val jsonArray = dataJObj.optJSONArray("all_cat")
                if (jsonArray != null && jsonArray.length() > 0) {
                    val listType = object : TypeToken<List<MasteAllCatTable>>() {}.type
                    newAllCats.addAll(Gson().fromJson<MutableList<MasteAllCatTable>>(jsonArray.toString(), listType))
                }
            }

            if (dataJObj.has("master_cat")) {
                val jsonArray = dataJObj.optJSONArray("master_cat")
                if (jsonArray != null && jsonArray.length() > 0) {
                    val listType = object : TypeToken<List<MasterCat>>() {}.type
                    newMasterCats.addAll(Gson().fromJson<MutableList<MasterCat>>(jsonArray.toString(), listType))
                }
            }


            // List mutation and adapter updates happen on Main, so onAllCategorySelected never
            // sees a half-filled allCats.
            withContext(Dispatchers.Main) {
                masterCats.clear()
                masterCats.addAll(newMasterCats)
                allCats.clear()
                allCats.addAll(newAllCats)
                // Both lists must be non-empty; otherwise the empty layout is shown.
                if (allCats.isNotEmpty() && masterCats.isNotEmpty()) {
                    // Returns silently if the view was destroyed while parsing; the lists are
                    // still updated.
                    val noDataFoundLayout = binding?.noDataFoundLayout ?: return@withContext
                    if (noDataFoundLayout.noDataFoundRL.visibility == View.VISIBLE) noDataFoundLayout.noDataFoundRL.visibility = View.GONE

                    val filterList = allCats.filter {
                        // Example: if masterCats[0].id is "2", the top level is every category
                        // with master_type "2" and parent_id "0".
                        it.master_type == masterCats[DEFAULT_VALUE].id && it.parent_id == "0"
                    }
                    // An empty filter submits nothing and does not show the empty layout, so the
                    // grid keeps whatever it showed before.
                    if (filterList.isNotEmpty()) {
                        if (filterList.size == 1) {
                            hasSingleCat = true
                            // Skips the single top-level level and lists its direct children
                            // instead.
                            val subCatFilterList = allCats.filter {
                                it.parent_id == filterList[DEFAULT_VALUE].id
                            }
                            adapter?.submitList(subCatFilterList)
                        } else {
                            adapter?.submitList(filterList)
                        }
                    }
                } else showNoDataLayout()
            }
        }
    }

    fun stopRefreshing() {
        // Does nothing once binding has been cleared in onDestroy.
        binding?.let { if (it.emptyRefreshLayout.isRefreshing) it.emptyRefreshLayout.isRefreshing = false }
    }

    fun showNoDataLayout() {
        val layoutHomeBinding = binding?.let { it.noDataFoundLayout }
        // Only reveals the empty layout; the grid is not hidden or cleared.
        if (layoutHomeBinding != null && layoutHomeBinding.noDataFoundRL.visibility != View.VISIBLE) {
            layoutHomeBinding.noDataFoundRL.visibility = View.VISIBLE
        }
    }

}
