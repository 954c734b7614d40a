/*
 * Shows the courses inside a combo: they come either from a "meta" JSON argument or, for batches,
 * from the locally stored course-detail row, with a network fetch when that row is unusable.
 * onCreate reads the arguments, and onViewCreated builds the adapter once and fills
 * comboCourseList by one of the two paths. The fragment is its own NetworkCall callback: getAPIB
 * builds the encrypted course-detail request, and SuccessCallBack passes the returned data to
 * ComboFragmentApiCoroutine on an IO coroutine. onCourseSelected, the listener handed to the
 * adapter, picks a local-data or timer coroutine depending on whether a stored detail row exists.
 */
package com.myapp.android.courses.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Courselist
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import app.course.adapter.ComboCourseAdapter
import app.courses.background.ComboFragmentApiCoroutine
import app.courses.background.ComboLocalDataCoroutine
import app.courses.background.ComboTimerCoroutine
import app.download.listener.CourselistListener
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.util.AppUtils
import app.utils.EncryptionUtil
import retrofit2.Call
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.extensions.showToast
import app.extensions.showAuthDialog

class ComboFragment : Fragment(), CourselistListener, NetworkCall.ApiCallback {

    /**
     * Raw JSON from the arguments; when non-null it must hold a "list" array, or the
     * JSONObject/getJSONArray calls in onCreate throw.
     */
    var meta: String? = null
    var isBatch: Boolean = false
    /**
     * Set only inside arguments?.let, defaulting to an empty string, so the fragment must be
     * created with arguments before onViewCreated reads it.
     */
    private lateinit var mainCourseId : String
    lateinit var course_name : String
    /**
     * First half of the local detail key read by batchData; onCourseSelected overwrites it with
     * the tapped item's id.
     */
    lateinit var parentCourseId : String
    lateinit var comboCourseAdapter: ComboCourseAdapter
    /**
     * Filled once from meta in onCreate, or cleared and refilled by batchData, then submitted to
     * the adapter.
     */
    val comboCourseList = mutableListOf<Courselist>()
    lateinit var combo_list: RecyclerView
    lateinit var networkCall: NetworkCall
    private lateinit var myAppRoom : MyAppRoom
    lateinit var courseDetailTable : CourseDetailTable
    /**
     * Kept across view recreation so onCreateView can hand back the same inflated view.
     */
    lateinit var contentView: View

    /**
     * Only a non-null error shows a toast and dismisses the progress dialog; a null error leaves
     * the dialog as it is.
     */
    override fun ErrorCallBack(error: String?, callingAPI: String?, anyObject: String?) {
        if (error != null) {
            requireActivity().showToast(error)
            AppUtils.dismissDialog()
        }
    }

    override fun SuccessCallBack(
        jsonobject: JSONObject,
        callingAPI: String?,
        title: String?,
        dataCached: Boolean
    ) {
        // Only the course-detail endpoint is handled; any other callingAPI value is ignored, and
        // the dialog is dismissed before the status is checked.
        if (callingAPI == "https://api.courses.example/index.php/api/course_deprecated/get_course_detail") {
            AppUtils.dismissDialog()
            val status = jsonobject.optString("status")
            // Status is compared as the string "true"; any other value, including a missing one,
            // shows the auth dialog with auth_code and message.
            if (status == "true") {
                val data = jsonobject.optJSONObject("data")
                if (data!=null) {
                    // Parsing runs in a new CoroutineScope on the IO dispatcher, which is not tied
                    // to the fragment's lifecycle.
                    CoroutineScope(Dispatchers.IO).launch { ComboFragmentApiCoroutine(this@ComboFragment, data).fetch() }
                }

            } else {
                context.showAuthDialog(
                    jsonobject.optString("auth_code"),
                    jsonobject.optString("message"),
                    false,
                )

            }

        }
    }

    override fun getAPIB(
        callingAPI: String?,
        title: String?,
        apiInterface: ApiService?
    ): Call<String>? {
         // Builds a request only for the course-detail URL; every other callingAPI gets null.
         if (callingAPI == "https://api.courses.example/index.php/api/course_deprecated/get_course_detail") {
            val model = EncryptionData().apply {
                course_id = getMainCourseId()
                // For example, with mainCourseId "12" and isBatch false, both course_id and
                // parent_id are "12"; in batch mode parent_id is empty.
                parent_id = if (isBatch) "" else getMainCourseId()
            }
            val jsonmodel = Gson().toJson(model)
            // The request body is the JSON of the model passed through EncryptionUtil.encrypt, so
            // field names in EncryptionData shape the payload.
            val checksum = EncryptionUtil.encrypt(jsonmodel)
            // apiInterface is asserted non-null, so a null ApiService throws here.
            return apiInterface!!.getCourseDetail(checksum)
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken before the arguments are read so that getMyAppRoom is ready for the coroutines
        // started later.
        myAppRoom = MyAppRoom.getInstance()

        arguments?.let {
            meta = it.getString("meta")
            isBatch = it.getBoolean("isBatch")
            mainCourseId = it.getString("course_id_main", "")
            // The title falls back to the R.string.mycourse text when no course_name is passed.
            course_name = it.getString("course_name", requireActivity().resources.getString(R.string.mycourse))
            parentCourseId = it.getString("course_parent_id", "")

            // Process meta data if available
            meta?.let { metaValue ->
                val jsonObject = JSONObject(metaValue)
                val listArray = jsonObject.getJSONArray("list")

                // Each element is turned back into a string and parsed on its own, so
                // {"list":[{...},{...}]} appends two Courselist entries.
                for (i in 0 until listArray.length()) {
                    val listItem = listArray.opt(i)
                    val course = Gson().fromJson(listItem.toString(), Courselist::class.java)
                    comboCourseList.add(course)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate view only if not already created
        if (!::contentView.isInitialized) {
            contentView = inflater.inflate(R.layout.fragment_combo, container, false)
        }

        // Later calls return the earlier view with its RecyclerView and adapter, which is why
        // onViewCreated skips adapter setup once it is initialized.
        return contentView
    }

    override fun onDestroy() {
        // Guarded because combo_list is assigned only in onViewCreated, which may never have run.
        if (::combo_list.isInitialized) combo_list.adapter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        combo_list = view.findViewById(R.id.combo_list)
        // Recreated on every onViewCreated with the current context.
        networkCall=NetworkCall(this@ComboFragment, context)
        (requireActivity() as SubCatActivity).lastCourseDetail = null
        // Only initialize the adapter if it's not already set
        if (!::comboCourseAdapter.isInitialized) {
            (requireActivity() as SubCatActivity).setToolbarTitle(course_name)
            comboCourseAdapter = ComboCourseAdapter(requireActivity(), mainCourseId, this)
            // Batch mode fills the list asynchronously in batchData; otherwise the list parsed
            // from meta in onCreate is submitted right away.
            combo_list.adapter = comboCourseAdapter

            // Handle batch loading or direct data submission
            if (isBatch)  batchData(mainCourseId)
            else  comboCourseAdapter.submitList(comboCourseList)
        }


    }


    companion object{
        const val INITIAL_VALUE = 0
    }

    override fun onCourseSelected(courselist: Courselist?) {
        courselist?.let { courseItem->
            CoroutineScope(Dispatchers.IO).launch {
                // Written from the IO thread. With tapped id "45" and mainCourseId "12", the
                // lookup key is "45_12".
                parentCourseId=courseItem.id
                val contentView = this@ComboFragment.contentView
                val main =courseItem.id
                // Local detail rows are keyed as "<parent>_<course>", the key ComboFragmentApiCoroutine
                // stores the fetched detail under: the tapped item's id, then the course fetched.
                val myCourseLocalData : CourseDetailTable? = getMyAppRoom().cartDao().getCourseDetail("${main}_${getMainCourseId()}",MyApp.userId)
                if (myCourseLocalData!=null){
                    // Both coroutine objects are driven on the Main dispatcher; only the
                    // local-data path receives the stored row.
                    withContext(Dispatchers.Main) { ComboLocalDataCoroutine(myCourseLocalData,this@ComboFragment,contentView, null).invokeSuspend(Unit) }
                }
                else{
                    withContext(Dispatchers.Main) { ComboTimerCoroutine(this@ComboFragment, null).invokeSuspend(Unit) }
                }

            }
        }
    }


    fun batchData(courseId:String) {

        CoroutineScope(Dispatchers.IO).launch {
            // Cleared before the lookup so that refilling does not duplicate earlier entries.
            comboCourseList.clear()

            val courseData = getMyAppRoom().cartDao().getCourseDetail("${parentCourseId}_${courseId}",MyApp.userId)
            withContext(Dispatchers.Main) {
                // The stored row is used only when it has tiles and is_purchased is "1"; anything
                // else falls through to the network request.
                if (courseData != null && courseData.tileList.isNotEmpty() && courseData.is_purchased.equals("1")){
                    CourseDetailsFragment.isPurchased = courseData.is_purchased
                    CourseDetailsFragment.isTilePrefix = courseData.is_tile_prefix
                    (requireActivity() as SubCatActivity).showCourseDetails(courseData)
                    if (courseData.is_purchased.equals("1")){
                        // Only the first tile of type course_combo or course_detail is read. For
                        // tiles [video, course_combo, course_detail], the course_combo tile's
                        // metaData supplies the list.
                        val courseComboFilteredList=courseData.tileList.filter {
                            it.type=="course_combo" || it.type=="course_detail"
                        }.toMutableList()

                        if (courseComboFilteredList.isNotEmpty()) {
                            val jsonObject = JSONObject(courseComboFilteredList[0].metaData)
                            val listArray = jsonObject.getJSONArray("list")
                            val type = object : TypeToken<MutableList<Courselist>>() {}.type
                            // The whole "list" array is parsed at once through the TypeToken into
                            // Courselist objects.
                            comboCourseList.addAll(Gson().fromJson<List<Courselist>>(listArray.toString(), type))
                            comboCourseAdapter.submitList(comboCourseList) // Submit data to adapter
                        }
                    }

                }

                else {
                    // The response comes back through SuccessCallBack, and getAPIB builds the
                    // request body.
                    networkCall.callApi("https://api.courses.example/index.php/api/course_deprecated/get_course_detail", "", false, false)
                }
            }
        }}

    /**
     * Used by onCourseSelected and batchData for the cartDao lookups.
     */
    fun getMyAppRoom(): MyAppRoom {
        return myAppRoom
    }





    /**
     * Used as course_id in getAPIB and as the second half of the local detail key.
     */
    fun getMainCourseId(): String {
        return mainCourseId
    }

}
