/*
 * Shows the signed-in user's stored courses from the Room table. It rereads them when the view is
 * created, whenever the host's refreshCourses fires, and after a removal succeeds. An action from
 * MycourseActionHandler does one of two things: it posts a removal through NetworkCall, keeping
 * the course in removing so getAPIB and SuccessCallBack can use it, or it builds a one-price
 * CourseDetailTable for the validity extension and hands it to SubCatActivity's purchase flow. The
 * host must be a MyAppBaseActivity, and the toolbar and purchase steps run only when it is a
 * SubCatActivity.
 */
package com.myapp.android.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.course.adapter2.MycourseActionHandler
import app.databinding.NoDataBinding
import app.extensions.showAuthDialog
import app.extensions.showToast
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.utils.EncryptionUtil
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.courses.modal.NotesType
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.ExtendValidity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.table.MycourseTable
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call

/**
 * My courses (library): the user's purchased courses as stored from course/get_my_courses (which
 * SubCatActivity fetches when none are stored), shown again whenever they are stored anew.
 */
class ActiveCourseFragment : Fragment(), MycourseActionHandler.ActionManager, NetworkCall.ApiCallback {

    companion object {
        const val REMOVE_COURSE = "https://api.appbackend.example/index.php/api/payment/remove_course"
    }

    private lateinit var adapter: MycourseActionHandler
    private lateinit var noData: NoDataBinding
    private lateinit var networkCall: NetworkCall
    /**
     * Holds the course whose removal was last requested. It is set before the call and read both
     * when the body is built and when the reply arrives.
     */
    private var removing: MycourseTable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_active_course, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireActivity() as MyAppBaseActivity
        networkCall = NetworkCall(this, requireContext())
        noData = NoDataBinding.bind(view.findViewById(R.id.noDataFoundLayout))
        adapter = MycourseActionHandler(host, this)
        view.findViewById<RecyclerView>(R.id.myCourseList).adapter = adapter
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed.
        // Each emission just rereads the table and ignores the emitted value.
        host.testLangViewModel.refreshCourses.observe(viewLifecycleOwner) { loadCourses() }
        loadCourses()
        // Only a SubCatActivity host gets its title from the "title" argument, falling back to the
        // default string, and is asked to fetch the courses.
        if (host is SubCatActivity) {
            host.setToolbarTitle(arguments?.getString("title") ?: getString(R.string.mycourse))
            host.getCourseCourses()
        }
    }

    private fun loadCourses() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The DAO read runs on the IO dispatcher. Rows stored for other users on the device
            // are filtered out here, not in the query.
            val courses = MyAppRoom.getInstance().mycourseDao().all.filter { it.userid == MyApp.userId }
            withContext(Dispatchers.Main) {
                // Back on the main thread, the empty view is shown exactly when no course belongs
                // to this user.
                adapter.submitList(courses)
                noData.noDataFoundRL.visibility = if (courses.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /** "Buy" checks out the course's validity extension; "Remove" takes it out of the library. */
    override fun execute(course: MycourseTable, action: String, price: ExtendValidity?) {
        if (action == "Remove") {
            removing = course
            // Here the endpoint string is passed as the call type, and getAPIB supplies the
            // request body.
            networkCall.callApi(REMOVE_COURSE, "", true, false)
        } else if (price != null) {
            // The extension is bought as a course detail that is not yet purchased, with a single
            // price option whose MRP and selling price both equal the plan price and whose tax is
            // zero. For example, a price of "499" gives mrp 499, course_sp 499 and tax 0.
            val detail = CourseDetailTable()
            detail.course_id = course.id
            detail.course_title = course.title
            detail.desc_header_image = course.cover_image
            detail.validity = price.validity
            detail.is_purchased = "0"
            detail.notes_type = listOf(NotesType().apply {
                id = "0"
                mrp = price.price
                tax = "0"
                course_sp = price.price
            })
            (requireActivity() as? SubCatActivity)?.startPurchase(detail)
        }
    }

    override fun getAPIB(apiType: String, typeApi: String, service: ApiService): Call<String> {
        val data = EncryptionData()
        data.course_id = removing?.id
        data.txn_id = removing?.txn_id
        // The body is the course id and transaction id as JSON, encrypted before sending. Both are
        // null when no removal is pending.
        return service.removeCourse(EncryptionUtil.encrypt(Gson().toJson(data)))
    }

    override fun SuccessCallBack(jsonobject: JSONObject, apiType: String, typeApi: String, showprogress: Boolean) {
        // A reply that arrives with no pending course is ignored.
        val course = removing ?: return
        if (jsonobject.optString("status") == "true") {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // Deletes only the row that matches both the course id and the txn id, so another
                // purchase of the same course stays. The list is then reread on the main thread.
                MyAppRoom.getInstance().mycourseDao().deleteByIdAndTxnId(course.id, course.txn_id)
                withContext(Dispatchers.Main) { loadCourses() }
            }
        } else if (jsonobject.has("auth_code")) {
            // An auth_code in the reply raises the auth dialog, and any other failure shows the
            // server's message as a toast.
            context.showAuthDialog(jsonobject.getString("auth_code"), jsonobject.optString("message"), false)
        } else context.showToast(jsonobject.optString("message"))
    }

    override fun ErrorCallBack(jsonstring: String, apiType: String, typeApi: String) {
        // The error text is shown as a toast, and removing keeps its course.
        context.showToast(jsonstring)
    }
}
