/*
 * Shows a paged feed of posts in a RecyclerView and lets the user like, pin, answer a
 * multiple-choice option on, or comment on each post through encrypted API requests. The fragment
 * is handed to NetworkCall as its callback. getAPIB, SuccessCallBack and ErrorCallBack each switch
 * on the same endpoint strings that callApi receives. Click handlers store the target post in
 * feedData, and the chosen option in optionIndex, before calling callApi; both the request builder
 * and the reply handler read those fields, so each reply is applied to whichever post was stored
 * last. Paging is driven by page and loading, and comments open in a bottom sheet whose list and
 * adapter live in fields shared with the comment reply handlers.
 */
package com.myapp.android.feeds.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.databinding.FragmentFeedsBinding
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.feeds.adapter.CommentAdapter
import com.myapp.android.feeds.adapter.FeedsAdapter
import com.myapp.android.feeds.interfacelistner.FeedItemClick
import com.myapp.android.feeds.interfacelistner.FeedOptionClick
import com.myapp.android.feeds.model.Data
import com.myapp.android.feeds.model.Option
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.extensions.setOnReachedBottomListener
import app.extensions.setOnSafeClickListener
import app.extensions.showToast
import retrofit2.Call
import org.json.JSONObject
import app.extensions.showAuthDialog
import app.extensions.isEmptyText

class FeedsFragment : Fragment(), NetworkCall.ApiCallback, FeedItemClick ,FeedOptionClick{
    /**
     * True when a next-page load may start; set false when one is sent, and set back to true by
     * each post-list success branch and by the post-list error path.
     */
    private var loading = true
    /**
     * One-based page number put into the post-list body; raised before a next-page request and
     * lowered again when that page comes back empty or fails.
     */
    private var page = 1
    /**
     * The three category filters and the post type are sent as they are; the shown code never
     * changes them from "0".
     */
    private var master_cat_id: String = "0"
    private var main_cat_id: String = "0"
    private var sub_cat_id: String = "0"
    /**
     * Shared by reference with FeedsAdapter, so replies change entries in place and then notify
     * the adapter by index.
     */
    private var feedList: MutableList<Data> = ArrayList()
    private lateinit var feedAdapter: FeedsAdapter
    private var posttypeid: String = "0"
    private lateinit var networkCall: NetworkCall
    /**
     * The post the pending request concerns; getAPIB reads its id and its current my_like or
     * my_pinned to work out the toggled value to send.
     */
    private lateinit var feedData:Data
    /**
     * Zero-based index of the chosen option; the request and the stored attempt_index use
     * optionIndex + 1.
     */
    private var optionIndex = -1

    /**
     * Set by commentLayout, so it stays null until a comment sheet has been opened.
     */
    private var commentRecyclerView: RecyclerView? = null
    /**
     * Trimmed text taken by the send button; getAPIB reads it for the comment request, so it must
     * be set before that request is made.
     */
    private lateinit var commnetTxt:String
    /**
     * Replaced wholesale by notifyComment and appended to by addComment.
     */
    private var commentlist:MutableList<com.myapp.android.feeds.model.comment.Data> = ArrayList()
    private lateinit var commentAdapter: CommentAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // onDestroyView clears _binding, so every new view hierarchy gets a fresh binding here.
        if (_binding==null){
            _binding = FragmentFeedsBinding.inflate(LayoutInflater.from(context), container, false)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        networkCall = NetworkCall(this, requireActivity())
        // The fragment is passed twice, as the item-click listener and as the option-click
        // listener.
        binding.feedRecyerlview.adapter = FeedsAdapter(feedList, requireActivity(),this@FeedsFragment, this@FeedsFragment).also {
            feedAdapter = it
        }
        binding.feedRecyerlview.layoutManager = LinearLayoutManager(requireActivity())

        // Loads the next page once the list is scrolled to its end
        binding.feedRecyerlview.setOnReachedBottomListener({
            // While a page request is in flight, loading is false, so further bottom-reached
            // events do nothing; with no network, page and loading stay unchanged.
            if (loading) {
                if (AppUtils.isNetworkAvailable(requireActivity())){
                    loading = false
                    binding.idPBLoading.visibility = View.VISIBLE
                    // page is raised before the request because getAPIB reads it when it builds
                    // the body.
                    page++
                    networkCall.callApi("https://backend.example/index.php/api/post/get_post_list", "", false, false)
                }
            }
        })
        apiCall()
    }

    /**
     * Requests the page currently held in page, which is 1 on first view.
     */
    private fun apiCall()
    {

        val requestBodyString = ""
        networkCall.callApi("https://backend.example/index.php/api/post/get_post_list",requestBodyString, true, false)
    }

    /**
     * Builds a fresh EncryptionData on each call, fills only the fields the given endpoint needs,
     * serializes it with Gson, encrypts the JSON and passes the result to the matching ApiService
     * method.
     */
    override fun getAPIB(apitype: String, typeApi: String, service: ApiService): Call<String> {
        val encryptionData = EncryptionData()

        return when (apitype) {
            "https://backend.example/index.php/api/post/get_post_list" -> {
                encryptionData.page = page.toString()
                encryptionData.master_cat = master_cat_id
                encryptionData.main_cat = main_cat_id
                encryptionData.is_pin = "0"
                encryptionData.post_type = posttypeid
                encryptionData.sub_cat = sub_cat_id
                val encryptStr = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
                service.getPostList(encryptStr)                    }
            "https://backend.example/index.php/api/post/like_unlike_post" -> {
                encryptionData.post_id = feedData.id
                // Any my_like other than "1", including an empty value, counts as not liked, so
                // "1" is sent in that case.
                val b = if (feedData.my_like == "1") "0" else "1"
                encryptionData.my_like = b
                val encryptStr = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
                service.likeUnlikePost(encryptStr)
            }
            "https://backend.example/index.php/api/post/post_pinned" -> {
                encryptionData.post_id = feedData.id
                // The same toggle rule applies to pinning: "1" sends "0", and every other value
                // sends "1".
                val b = if (feedData.my_pinned =="1") "0" else "1"
                encryptionData.post_pin =b
                val encryptStr = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
                service.postPinned(encryptStr)
            }

            "https://backend.example/index.php/api/post/attempt_mcq" -> {
                encryptionData.post_id = feedData.id
                // For example, tapping the first option (optionIndex 0) sends index "1".
                encryptionData.index = (optionIndex+1).toString()
                val encryptStr = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
                service.attemptMcq(encryptStr)
            }
            "https://backend.example/index.php/api/post/get_feed_comments" -> {
                encryptionData.post_id = feedData.id
                encryptionData.parent_id = "0"
                val encryptStr = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
                service.getFeedComments(encryptStr)
            }
            "https://backend.example/index.php/api/post/comment_post" -> {
                encryptionData.id = ""
                encryptionData.parent_id = "0"
                encryptionData.post_id = feedData.id
                encryptionData.comment = commnetTxt
                val encryptStr = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
                service.commentPost(encryptStr)
            }
            else -> {
                val encryptStr = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
                service.getPostList(encryptStr)
            }
        }
    }

    override fun likeItemClick(data: Data) {
        feedData=data
        networkCall.callApi("https://backend.example/index.php/api/post/like_unlike_post", "", false, false)
    }

    /**
     * The post is looked up by its adapter position in feedList; the Option object itself is not
     * used.
     */
    override fun optionClick(options: Option, optionIndex: Int, position: Int) {
        feedData=feedList[position]
        this.optionIndex = optionIndex
        networkCall.callApi("https://backend.example/index.php/api/post/attempt_mcq", "", false, false)
    }

    override fun pinItemClick(data: Data) {
        feedData=data
        networkCall.callApi("https://backend.example/index.php/api/post/post_pinned", "", false, false)
    }

    /**
     * The list is cleared and a new CommentAdapter is built on every tap, and the sheet is opened
     * before its comments are fetched. Posts whose is_comment_enable is not "1" only show a toast.
     */
    override fun commentItemClick(data: Data) {
        commentlist.clear()
        if (data.is_comment_enable == "1"){
            commentAdapter = CommentAdapter(requireActivity(),commentlist)
            feedData=data
            commentLayout(requireActivity())
            networkCall.callApi("https://backend.example/index.php/api/post/get_feed_comments", "", false, false)
        }else
        {
            requireActivity().showToast("Comment is disabled for this post")
        }
    }

    override fun SuccessCallBack(jsonstring: JSONObject, apitype: String, typeApi: String, flag: Boolean) {

    when(apitype){
        "https://backend.example/index.php/api/post/get_post_list"->{
            try {
                // On page 1, the list is refreshed in full; later pages notify an inserted range.
                // For example, with 20 posts already held and 10 arriving, the size becomes 30 and
                // items 20 through 29 are reported as inserted.
                if (jsonstring.getString("status") == "true") {
                    val responseData = jsonstring.getJSONObject("data")
                    val posts = responseData.getJSONArray("posts")
                    if (posts.length() > 0) {
                        val type = object : TypeToken<List<Data>?>() {}.type
                        feedList.addAll(Gson().fromJson(posts.toString(), type))
                        if (page > 1) {
                            feedAdapter.notifyItemRangeInserted(feedList.size - posts.length(), posts.length())
                            loading = true
                        } else {
                            feedAdapter.notifyDataSetChanged()
                            responseData.getJSONArray("post_type")
                            loading = true
                        }
                    } else {
                        // An empty page after page 1 steps page back, so the next scroll retries
                        // the same number; an empty first page swaps the list for the no-data
                        // view.
                        loading = true
                        if (page > 1) {
                            page--
                        } else {
                            binding.nodata.noDataFoundRL.visibility = View.VISIBLE
                            binding.feedRecyerlview.visibility = View.GONE
                        }
                    }
                } else {
                    loading = true
                    if (page > 1) {
                        page--
                    } else {
                        binding.nodata.noDataFoundRL.visibility = View.VISIBLE
                        binding.feedRecyerlview.visibility = View.GONE
                    }
                    // The auth dialog is shown only when the reply carries a non-empty auth_code.
                    if (jsonstring.has("auth_code") && !isEmptyText(jsonstring.getString("auth_code"))) {
                        context.showAuthDialog(if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "", jsonstring.getString("message"), false)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // The progress bar is hidden whether parsing succeeded or threw.
                binding.idPBLoading.visibility = View.GONE
            }
        }
        "https://backend.example/index.php/api/post/like_unlike_post"->{
            if (jsonstring.getString("status") == "true") {
                // The reply is matched to the post by id rather than by position; -1 means the
                // post is no longer in the list, and nothing changes.
                val item = feedList.indexOfFirst { it.id == feedData.id }
                if (item>-1) {
                    val total_likes = feedList[item].total_likes
                    // Unliking lowers the count only while it is above 0, and liking raises it, so
                    // "5" becomes "4" or "6"; an empty count is left as it is.
                    if (feedList[item].my_like == "1") {
                        feedList[item].my_like = "0"
                        if (total_likes.isNotEmpty()){
                            if (total_likes.toInt()>0)
                            feedList[item].total_likes= (total_likes.toInt() - 1).toString()
                        }

                    } else {
                        if (total_likes.isNotEmpty()) {
                            feedList[item].total_likes= (total_likes.toInt() + 1).toString()
                        }
                        feedList[item].my_like = "1"
                    }
                    feedAdapter.notifyItemChanged(item)
                }
            }
        }
        "https://backend.example/index.php/api/post/post_pinned"->{
            if (jsonstring.getString("status") == "true") {
                val item = feedList.indexOfFirst { it.id == feedData.id }
                if (item>-1) {
                    // Any my_pinned other than "0" becomes "0", and "0" becomes "1".
                    feedList[item].my_pinned= if (feedList[item].my_pinned!="0") "0" else "1"
                    feedAdapter.notifyItemChanged(item)
                }
            }
        }
        "https://backend.example/index.php/api/post/attempt_mcq"->{
            if (jsonstring.getString("status") == "true") {
                val item = feedList.indexOfFirst { it.id == feedData.id }
                if (item>-1) {
                   // An empty attempt_count is treated as "0", so the first attempt on an option
                   // gives "1"; total_attempt follows the same rule, and attempt_index stores the
                   // one-based choice.
                   val attempt= feedList[item].json.options[optionIndex]
                    if(attempt.attempt_count.isEmpty()){
                            attempt.attempt_count="0"
                    }
                    attempt.attempt_count=(attempt.attempt_count.toInt()+1).toString()
                    feedList[item].json.attempt_index=(optionIndex+1).toString()

                    if(feedList[item].json.total_attempt.isNullOrEmpty()){
                        feedList[item].json.total_attempt="0"
                    }
                    feedList[item].json.total_attempt=(feedList[item].json.total_attempt.toInt()+1).toString()

                    feedAdapter.notifyItemChanged(item)
                }
            }
        }
        "https://backend.example/index.php/api/post/get_feed_comments"->{
            // The list is replaced only when the reply's data array is non-empty, so an empty
            // reply leaves the cleared list showing.
            if (jsonstring.getString("status").equals("true")&&jsonstring.getJSONArray("data").length()>0) {
                val type = object : TypeToken<List<com.myapp.android.feeds.model.comment.Data>>() {}.type
                var list_item = Gson().fromJson<MutableList<com.myapp.android.feeds.model.comment.Data>>(jsonstring.getJSONArray("data").toString(), type)
                notifyComment(list_item)
            }
        }
        "https://backend.example/index.php/api/post/comment_post"->{
            if (jsonstring.getString("status") == "true") {
                // The reply's data object is the new comment; nothing is added when it is absent.
                val data = jsonstring.optJSONObject("data")
                if (data != null) {

                    val item = feedList.indexOfFirst { it.id == feedData.id }

                    addComment(data,item)
                }
            }
        }
    }
    }

    /**
     * Appends the parsed comment, hands the list to the adapter, hides the keyboard and scrolls to
     * the last row; with 3 items, that is position 2.
     */
    private fun addComment(data: JSONObject, item: Int) {
        commentlist.add(Gson().fromJson(data.toString(), com.myapp.android.feeds.model.comment.Data::class.java))
        commentAdapter.addToExistingList(commentlist)
        AppUtils.hideKeyboard(context as Activity)
        commentRecyclerView?.apply {
            scrollToPosition((adapter?.itemCount ?: 1) - 1)
        }
        commentAdapter.notifyItemChanged(item)
    }

    /**
     * Only post-list failures are handled: the progress bar is hidden, loading is reset and page
     * is stepped back, then the message is toasted if present.
     */
    override fun ErrorCallBack(message: String?, apitype: String?, typeApi: String?) {
      if (apitype=="https://backend.example/index.php/api/post/get_post_list"){
          binding.idPBLoading.visibility = View.GONE
          loading = true
          if (page > 1) page--
          message?.let { requireActivity().showToast(it) }

      }


    }

    /**
     * Builds a new bottom sheet on each call, binds the shared comment adapter to its list and
     * wires the send button to the comment request.
     */
    private fun commentLayout(hostActivity: Context) {
        try {
            val dialog =
                BottomSheetDialog(hostActivity, R.style.videosheetDialogTheme)
            dialog.setContentView(R.layout.comment_layout)
            dialog.window!!.attributes.windowAnimations = R.style.PauseDialogAnimation
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(true)

            commentRecyclerView = dialog.findViewById<RecyclerView>(R.id.comment_recyerler)!!

            val et_message: EditText? = dialog.findViewById(R.id.et_message)
            val iv_send: ImageView? = dialog.findViewById(R.id.iv_send)
            val linearLayoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
            commentRecyclerView?.apply {
                adapter = commentAdapter
                // stackFromEnd makes the list fill from the bottom, next to the input field.
                linearLayoutManager.stackFromEnd = true
                linearLayoutManager.isSmoothScrollbarEnabled = true
                layoutManager = linearLayoutManager
            }

            iv_send?.setOnSafeClickListener {
                // The text is trimmed first, so whitespace-only input is rejected with a toast,
                // and the field is cleared only when a request is sent.
                commnetTxt = et_message!!.text.toString().trim()
                if (commnetTxt.isNotEmpty() && !TextUtils.isEmpty(commnetTxt)) {
                    et_message.text.clear()
                    networkCall.callApi("https://backend.example/index.php/api/post/comment_post", "", false, false)
                } else {
                    requireActivity().showToast("Comment Should not be blank")
                }

            }
            // On show, the Material bottom-sheet frame is found and forced to the expanded state.
            dialog.setOnShowListener {
                val d = it as BottomSheetDialog
                val bottomSheetInternal: FrameLayout? =
                    d.findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal?.let { it1 ->
                    BottomSheetBehavior.from(it1).state =
                        BottomSheetBehavior.STATE_EXPANDED
                }
            }


            if (!dialog.isShowing) dialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The parsed list replaces commentlist as a reference, so later comments from addComment are
     * appended to that same list.
     */
    private fun notifyComment(list_item: MutableList<com.myapp.android.feeds.model.comment.Data>) {
        commentlist=list_item
        commentAdapter.notifydata(commentlist)

    }

    /**
     * Non-null only between onCreateView and onDestroyView; binding asserts non-null, so it may
     * only be read while a view exists.
     */
    var _binding: FragmentFeedsBinding? = null
    val binding get() = _binding!!

}
