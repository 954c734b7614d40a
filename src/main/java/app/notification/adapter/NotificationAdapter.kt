/*
 * Shows a list of notifications in a RecyclerView and runs the network calls tied to them: marking
 * one as read, deleting one, and opening the course content it points to. Each request goes
 * through NetworkCall with this adapter as its callback. getAPIB builds the encrypted body for an
 * endpoint string, and SuccessCallBack handles the reply under the same string. Opening content is
 * a chain: the master-data reply is parsed into Video items, and openItem picks an action for the
 * first item. That action may request a media source or test instructions, whose replies open a
 * viewer or an instruction popup. Requests and replies read shared fields, so each field must be
 * set before its call.
 */
package app.notification.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.courses.activity.Concept_newActivity
import com.myapp.android.databinding.ItemNotificationAdpterNewBinding
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Video
import com.myapp.android.model.notificationModel.Datum
import com.myapp.android.notification.NotificationActivity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.testSerise.MyAppTestResult
import com.myapp.android.testSerise.model.InstructionData
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import com.myapp.android.webview.WebViewActivty
import app.launcher.InstructionPopup
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.util.PrefsHelper
import me.leolin.shortcutbadger.ShortcutBadger
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog

/**
 * Rows are counted and bound from modelNotification, the list passed in, rather than from the
 * ListAdapter's own list. The delete reply edits that list in place. As the
 * NetworkCall.ApiCallback, the adapter builds request bodies in getAPIB and receives replies in
 * SuccessCallBack and ErrorCallBack. Both switch on the endpoint string that was passed to
 * callApi.
 */
class NotificationAdapter(val context: Activity, val modelNotification: ArrayList<Datum>) :
    ListAdapter<Datum, NotificationAdapter.ViewHolder>(NotificationAdapter.DiffCallback), NetworkCall.ApiCallback {

    /**
     * Created in onCreateViewHolder. Some branches of openItem call it with !!, so at least one
     * view holder must exist before those branches run.
     */
    var apiClient: NetworkCall? = null
    /**
     * Index into modelNotification that the mark-as-read, delete, instructions and master-data
     * requests and replies all read. It must point at the item in question before any of those
     * calls. The onBindViewHolder parameter of the same name shadows it.
     */
    var position = 0
    /**
     * Id sent in the mark-as-read and delete bodies. It is lateinit, so building either request
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var selectedpositionid: String
    /**
     * Fetched in onCreateViewHolder. The test branches of openItem dereference it with !! to look
     * up a stored attempt.
     */
    var roomDatabase: MyAppRoom? = null
    /**
     * Set by openItem just before each media-source request. getAPIB reads it to build the body,
     * and SuccessCallBack reads it to decide how to open the returned link.
     */
    var selectedVideo: Video? = null
    /**
     * Written together with the other test fields before instructions are fetched.
     */
    var selectedTest: Video? = null
    /**
     * Sent as the type in the master-data request and used by openItem to choose between the
     * video, document and test branches. openItem clears it when it finishes.
     */
    var contentType = ""
    /**
     * Passed to the instruction popup. The value is "0" when a finished test's instructions are
     * fetched through the end-date threshold branch, and "1" when they are fetched through
     * startTest.
     */
    private var attemptStatus = ""
    private var resultDate: String? = ""
    private var testId: String? = ""
    private var endDate: String = ""
    private var courseId: String = ""

    /**
     * Builds the request for an endpoint string. It fills an EncryptionData with the values that
     * request needs, serialises it with Gson and encrypts the JSON with EncryptionUtil. It then
     * passes the result to the matching ApiService method. An unknown string returns null.
     */
    override fun getAPIB(TAG: String?, urlLink: String?, apiService: ApiService?): Call<String>? {
        return when (TAG) {
            "https://service.example/index.php/api/notification/mark_as_read" -> {
                // The mark-as-read and delete bodies carry only the notification id from
                // selectedpositionid.
                val data = EncryptionData()
                data.id = selectedpositionid
                val getnotificationdatadoseStrScr1: String = EncryptionUtil.encrypt(Gson().toJson(data))
                apiService!!.markAsRead(getnotificationdatadoseStrScr1)
            }

            "https://service.example/index.php/api/notification/delete_notification" -> {
                val data = EncryptionData()
                data.id = selectedpositionid
                val getnotificationdatadoseStrScr: String = EncryptionUtil.encrypt(Gson().toJson(data))
                apiService!!.deleteNotification(getnotificationdatadoseStrScr)
            }

            "https://service.example/index.php/api/test/get_instructions" -> {
                // The test id comes from the field set before fetchInstructions. The course id,
                // however, comes from the notification at position, not from courseId.
                val data = EncryptionData()
                data.test_id = testId
                data.course_id = modelNotification[position].extra.course_id
                val masterdatadoseStrScrtest: String = EncryptionUtil.encrypt(Gson().toJson(data))
                apiService!!.getInstructions(masterdatadoseStrScrtest)
            }

            "https://service.example/index.php/api/course/get_master_data" -> {
                // Tile, course, file and topic ids all come from the extra data of the
                // notification at position. The type comes from contentType, while layer, page and
                // revert_api are fixed values.
                val data = EncryptionData()
                data.tile_id = modelNotification[position].extra.tile_id
                data.type = contentType
                data.revert_api = "${0}#${0}#${0}"
                data.course_id = modelNotification[position].extra.course_id
                data.layer = "3"
                data.page = "1"
                data.file_id = modelNotification[position].extra.file_id
                data.subject_id = ""
                data.topic_id = modelNotification[position].extra.topic_id

                val masterdatadoseStrScr11: String = EncryptionUtil.encrypt(Gson().toJson(data))
                apiService!!.getMasterData(masterdatadoseStrScr11)
            }

            "https://service.example/index.php/api/meta_distributer/on_request_meta_source" -> {
                val data = EncryptionData()
                // The name is the video id followed by two zero segments. If selectedVideo is
                // null, the string "null" takes the place of the id.
                data.name = "${selectedVideo?.id}_${0}_${0}"
                data.course_id = selectedVideo?.payloadData?.course_id ?: ""
                data.tile_id = selectedVideo?.payloadData?.tile_id
                data.type = selectedVideo?.payloadData?.tile_type
                data.parent_id = selectedVideo?.payloadData?.parent_id ?: "0"
                val deviceId = Settings.Secure.getString(
                    context.contentResolver, Settings.Secure.ANDROID_ID
                )
                val deviceName = Build.MANUFACTURER + Build.MODEL
                // When ANDROID_ID is null or empty, a fixed fallback string is sent so the field
                // is never blank.
                data.device_id =
                    if (deviceId == null || deviceId.isEmpty()) "1234567890" else deviceId
                data.device_name = deviceName

                val encryptjson: String = EncryptionUtil.encrypt(Gson().toJson(data))
                apiService!!.requestMetaSource(encryptjson)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Only the error code is shown as a toast; errorBody and TAG are not used.
     */
    override fun ErrorCallBack(errorCode: String?, errorBody: String?, TAG: String) {
        context.showToast(errorCode)
    }

    /**
     * Handles a reply by its endpoint string. A reply with status "true" applies the result. Other
     * replies show an auth dialog built from auth_code (an empty string if it is absent) and
     * message. In most branches a missing field or null JSON throws inside the try and is only
     * logged.
     */
    override fun SuccessCallBack(jsonObject: JSONObject?, TAG: String?, URL: String, isLocal: Boolean) {
        when (TAG) {
            "https://service.example/index.php/api/meta_distributer/on_request_meta_source" -> try {
                // Comparison is case-insensitive, so "TRUE" also counts as success.
                if (jsonObject!!.getString("status").equals("true", true)) {
                    val dataObject = jsonObject.getJSONObject("data")
                    val link = dataObject.optString("link")
                    val video = selectedVideo
                    if (video != null) {
                        // A file_type other than "1" or "3" does nothing. Within type "3", any
                        // video_type not listed also does nothing.
                        when (video.file_type) {
                            "1" -> {
                                val isDownloadAvailable = selectedVideo!!.is_download_available == "1"
                                // A document opens only when the reply carries download_meta;
                                // otherwise only a toast appears. The link and the video's
                                // download flag go to AppUtils.openPdf with the serialised
                                // download_meta.
                                if (dataObject.has("download_meta")) {
                                    AppUtils.openPdf(
                                        context as NotificationActivity,
                                        selectedVideo!!.id,
                                        link,
                                        isDownloadAvailable,
                                        selectedVideo!!.title,
                                        selectedVideo!!.payloadData.course_id + "_" + selectedVideo!!.payloadData.course_id,
                                        dataObject.optJSONObject("download_meta")?.toString() ?: ""
                                    )
                                } else {
                                    context.showToast("No Download Meta Found")
                                }
                            }

                            "3" -> when (video.video_type) {
                                "0", "5", "6", "7" -> AppUtils.openVideoPlayer(
                                    Gson().toJson(video), jsonObject.toString(), context
                                )

                                "1" -> if (video.open_in_app == "0") {
                                    // An external YouTube watch URL is built from the returned
                                    // link. For video_type "1", this happens only when open_in_app
                                    // is "0".
                                    context.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=$link"))
                                    )
                                }

                                "4" -> if (video.live_status == "1" && video.open_in_app == "0") {
                                    // A live YouTube class opens externally only while live_status
                                    // is "1" and open_in_app is "0". Otherwise nothing happens.
                                    context.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=$link"))
                                    )
                                }
                            }
                        }
                    }
                } else {
                    context.showAuthDialog(
                        if (jsonObject.has("auth_code")) jsonObject.getString(
                            "auth_code"
                        ) else "", jsonObject.getString("message"), false
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "https://service.example/index.php/api/notification/mark_as_read" -> try {
                if (jsonObject!!.getString("status")
                        .equals("true", true)
                ) {
                    // Only after the server confirms is the row marked read locally and redrawn,
                    // so a failed call leaves the unseen icon in place.
                    modelNotification[position].viewState = "1"
                    notifyItemChanged(position)
                    // Decrements the stored unread count, where a missing value counts as 1. For
                    // example, 5 becomes 4, and a missing value becomes 0. commit writes
                    // synchronously, so the re-read on the next line sees the new value for the
                    // launcher badge.
                    PrefsHelper.getInstance().editor.putInt(
                        "notification_count",
                        PrefsHelper.getInstance().prefs.getInt(
                            "notification_count", 1
                        ) - 1
                    ).commit()
                    ShortcutBadger.applyCount(
                        context, PrefsHelper.getInstance().prefs.getInt(
                            "notification_count", 1
                        )
                    )
                } else {
                    context.showAuthDialog(
                        if (jsonObject.has("auth_code")) jsonObject.getString(
                            "auth_code"
                        ) else "", jsonObject.getString("message"), false
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "https://service.example/index.php/api/notification/delete_notification" -> try {
                if (jsonObject!!.getString("status")
                        .equals("true", true)
                ) {
                    // The view state is read before removal because the item is gone afterwards.
                    // It decides whether the unread count must drop.
                    val removedViewState = modelNotification[position].viewState
                    // The item is removed from modelNotification itself, which also feeds
                    // getItemCount.
                    modelNotification.removeAt(position)
                    if (modelNotification.size == 0) {
                        // When the list becomes empty, the whole list is refreshed. Otherwise the
                        // removed row is animated out. The range from position onward is then
                        // rebound, so each later row's click handler captures its new index.
                        notifyDataSetChanged()
                    } else {
                        notifyItemRemoved(position)
                        notifyItemRangeChanged(position, modelNotification.size)
                    }
                    // Only deleting an unread item (view state "0") lowers the count. Deleting a
                    // read one leaves the count and badge unchanged.
                    if (removedViewState.equals("0", true)) {
                        PrefsHelper.getInstance().editor.putInt(
                            "notification_count",
                            PrefsHelper.getInstance().prefs.getInt(
                                "notification_count", 1
                            ) - 1
                        ).commit()
                        ShortcutBadger.applyCount(
                            context, PrefsHelper.getInstance().prefs.getInt(
                                "notification_count", 1
                            )
                        )
                    }
                } else {
                    // On a refused delete, the row is redrawn unchanged and the reason is shown.
                    notifyItemChanged(position)
                    context.showAuthDialog(
                        if (jsonObject.has("auth_code")) jsonObject.getString(
                            "auth_code"
                        ) else "", jsonObject.getString("message"), false
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "https://service.example/index.php/api/test/get_instructions" -> if (jsonObject!!.optString("status")
                    .equals("true")
            ) {
                // On success, the data object is parsed into InstructionData. The popup is shown
                // with the course id, attempt status, result date and end date that startTest or
                // openItem stored before calling fetchInstructions.
                val instructionData = Gson().fromJson(
                    jsonObject.getJSONObject(
                        "data"
                    ).toString(), InstructionData::class.java
                )
                InstructionPopup.showInstructionPopup(context, instructionData, courseId, attemptStatus, resultDate, endDate, "0")
            } else if (jsonObject.optString("status")
                    .equals("false")
            ) {
                // A "false" status with auth_code "100100" returns without any message. Other auth
                // codes show the auth dialog. A status that is neither "true" nor "false" is
                // ignored.
                if (jsonObject.optString("auth_code")
                        .equals("100100", true)
                ) {
                    return
                } else {
                    context.showAuthDialog(
                        if (jsonObject.has("auth_code")) jsonObject.getString(
                            "auth_code"
                        ) else "", jsonObject.getString("message"), false
                    )
                }
            }

            "https://service.example/index.php/api/course/get_master_data" -> try {
                // Each element of the data list is parsed into a Video. Only the first item is
                // opened, and the whole list is passed along. An empty list opens nothing.
                if (jsonObject!!.optString("status") == "true") {
                    val gson = Gson()
                    val jsonObjectData = jsonObject.getJSONObject("data")
                    val videoArrayList = ArrayList<Video>()
                    val listArray = jsonObjectData.optJSONArray("list")
                    // A response without a "list" array leaves the list empty. Only
                    // JSONException is caught in this branch.
                    if (listArray != null) for (i in 0 until listArray.length()) {
                        val videoData = listArray[i].toString()
                        val item = gson.fromJson(videoData, Video::class.java)
                        videoArrayList.add(item)
                    }
                    if (videoArrayList.size != 0) {
                        openItem(videoArrayList[0], videoArrayList)
                    }
                } else {
                    context.showAuthDialog(
                        jsonObject.optString("auth_code"), jsonObject.optString(
                            "message"
                        ), false
                    )
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            else -> {
            }
        }
    }

    /**
     * Parses the string as epoch milliseconds and formats it as day, short month, year and 12-hour
     * time in the default locale and time zone. The result then goes through AppUtils.changeAMPM.
     * A non-numeric string throws NumberFormatException.
     */
    fun formatTimestamp(timestamp: String): String {
        val instance = Calendar.getInstance()
        instance.add(Calendar.MILLISECOND, TimeZone.getDefault().getOffset(instance.timeInMillis))
        val format = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault())
        val millis = timestamp.toLong()
        val date = Date(millis)
        val formattedDateString: String = format.format(date)
        return AppUtils.changeAMPM(formattedDateString)
    }

    /**
     * Counts the backing list that the delete reply edits, so notifyItemRemoved stays consistent
     * with it.
     */
    override fun getItemCount() = modelNotification.size

    /**
     * Fills a row from modelNotification at the bound position. The title is shown as-is, the
     * message is rendered from HTML, the date is formatted, and the icon reflects the read state.
     */
    override fun onBindViewHolder(holder1: ViewHolder, position: Int) {
        val holder = holder1.itemDiffRecyclerviewBinding
        holder.notificationTitle.setText(modelNotification[position].title)
        if (modelNotification[position].message != null) {
            // From API 24 on, the flag-taking fromHtml overload is used in compact mode. Older
            // versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) holder.descriptionTV.setText(
                Html.fromHtml(
                    modelNotification[position].message, Html.FROM_HTML_MODE_COMPACT
                )
            )
            else holder.descriptionTV.setText(Html.fromHtml(modelNotification[position].message))
        }
        // created holds seconds. Multiplying by 1000 gives the milliseconds formatTimestamp
        // expects, so "1700000000" becomes 1700000000000.
        holder.date.setText(formatTimestamp((modelNotification[position].created.toLong() * 1000).toString()))
        // View state "1" (compared case-insensitively) shows the seen icon. Any other value shows
        // the unseen icon.
        if (modelNotification[position].viewState.equals("1", true)) holder.seenOrNot.setImageResource(R.drawable.ic_online_seen)
        else holder.seenOrNot.setImageResource(R.drawable.ic_unseen_notification)
        // Clicks go through setOnSafeClickListener's onDebounced callback.
        // NotificationClickHandler receives this adapter and the index bound here, which is why
        // rows after a deletion are rebound.
        holder.rl1.setOnSafeClickListener(
            onDebounced = NotificationClickHandler(
                this, position
            )::invoke
        )
    }

    /**
     * Besides inflating the row, this assigns apiClient and roomDatabase anew for every holder
     * created. openItem's !! uses rely on this having run at least once.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        apiClient = NetworkCall(this, context)
        roomDatabase = MyAppRoom.getInstance()
        val view = ItemNotificationAdpterNewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(view)
    }

    /**
     * Rows are the same item when their ids match. Their contents are equal when created and title
     * match.
     */
    object DiffCallback : DiffUtil.ItemCallback<Datum>() {
        override fun areItemsTheSame(oldItem: Datum, newItem: Datum): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Datum, newItem: Datum): Boolean = oldItem.created == newItem.created
                && oldItem.created == newItem.created && oldItem.title == newItem.title
    }

    /**
     * Holds the row's view binding.
     */
    class ViewHolder(val itemDiffRecyclerviewBinding: ItemNotificationAdpterNewBinding) :
        RecyclerView.ViewHolder(itemDiffRecyclerviewBinding.root)

    /**
     * Each call uses a new NetworkCall with this adapter as callback. Test fields must be set
     * first, because getAPIB and the reply handler read them.
     */
    fun fetchInstructions() {
        NetworkCall(this, context).callApi(
            "https://service.example/index.php/api/test/get_instructions", "", true, false
        )
    }

    /**
     * Decides what opening an item does, based on contentType and the item's lock, type and time
     * fields. It may start a screen, show a toast, or send a media-source or instructions request.
     * contentType is cleared at the end, which affects no request already sent, since those read
     * other fields.
     */
    fun openItem(video: Video, videoArrayList: ArrayList<Video>) {
        // A video needs a non-empty file_url. A locked one ("1") opens the course screen for its
        // course instead of playing.
        if (contentType.equals("video")) {
            if (!TextUtils.isEmpty(video.file_url)) {
                if (video.is_locked.equals("1")) {
                    val `in` = Intent(context, SubCatActivity::class.java)
                    `in`.putExtra("course_id_main", video.payloadData.course_id)
                    `in`.putExtra("course_parent_id", "")
                    `in`.putExtra("course_name", "")
                    `in`.putExtra("is_combo", false)
                    `in`.putExtra("isBatch", false)
                    `in`.putExtra("direct_course_open", true)
                    AppUtils.startActivityWithAnim(`in`, context)
                } else {
                    // Types "0" and "6" always fetch a media source. Type "1" uses the in-app
                    // YouTube player when open_in_app is "1", and fetches a source when it is "0".
                    // Live types depend on live_status.
                    when (video.video_type) {
                        "0", "6" -> {
                            selectedVideo = video
                            NetworkCall(this, context).callApi(
                                "https://service.example/index.php/api/meta_distributer/on_request_meta_source",
                                "", true, false
                            )
                        }

                        "1" -> {
                            if (video.open_in_app == "1") {
                                val json = Gson().toJson(video)
                                AppUtils.openYoutubePlayer(json, context)
                            } else if (video.open_in_app == "0") {
                                selectedVideo = video
                                NetworkCall(this, context).callApi(
                                    "https://service.example/index.php/api/meta_distributer/on_request_meta_source",
                                    "", true, false
                                )
                            }
                        }

                        "4" -> {
                            // For a live class, live_status "0" shows the start time (start_date
                            // seconds × 1000, formatted without changeAMPM). "1" opens the class.
                            // "2" and "3" report it finished or cancelled, and any other value
                            // does nothing.
                            when (video.live_status) {
                                "0" -> context.showToast(
                                    "Live Class will start on ${
                                        SimpleDateFormat(
                                            "dd MMM yyyy hh:mm a"
                                        ).format(
                                            Date(video.start_date.toLong() * 1000)
                                        )
                                    }"
                                )

                                "1" -> if (video.open_in_app == "1") {
                                    val json = Gson().toJson(video)
                                    AppUtils.openYoutubePlayer(json, context)
                                } else {
                                    selectedVideo = video
                                    // This branch uses the shared apiClient, so it needs a holder
                                    // to have been created. The other video branches make a new
                                    // NetworkCall.
                                    apiClient!!.callApi(
                                        "https://service.example/index.php/api/meta_distributer/on_request_meta_source",
                                        "", true, false
                                    )
                                }

                                "2" -> context.showToast("Live Class is finished")

                                "3" -> context.showToast("Live Class is cancelled")
                            }
                        }

                        "5", "7" -> {
                            // Types "5" and "7" ignore open_in_app: while live, they always
                            // request the media source.
                            when (video.live_status) {
                                "0" -> context.showToast(
                                    "Live Class will start on ${
                                        SimpleDateFormat(
                                            "dd MMM yyyy hh:mm a"
                                        ).format(
                                            Date(video.start_date.toLong() * 1000)
                                        )
                                    }"
                                )

                                "1" -> {
                                    selectedVideo = video
                                    NetworkCall(this, context).callApi(
                                        "https://service.example/index.php/api/meta_distributer/on_request_meta_source",
                                        "", true, false
                                    )
                                }

                                "2" -> context.showToast("Live Class is finished")

                                "3" -> context.showToast("Live Class is cancelled")
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(context, "No video found!", Toast.LENGTH_SHORT).show()
            }
        } else if (contentType.equals("pdf") || contentType.equals("concept") || contentType.equals(
                "link"
            )
        ) {
            // Documents, concepts and links open when the item is unlocked and either file_type is
            // "7" or file_url is present. A locked item goes to the course screen.
            if (video.is_locked.equals("1", true)) {
                val `in` = Intent(context, SubCatActivity::class.java)
                `in`.putExtra("course_id_main", video.payloadData.course_id)
                `in`.putExtra("course_parent_id", "")
                `in`.putExtra("course_name", "")
                `in`.putExtra("is_combo", false)
                `in`.putExtra("isBatch", false)
                `in`.putExtra("direct_course_open", true)
                AppUtils.startActivityWithAnim(`in`, context)
            } else if (video.file_type == "7" || !TextUtils.isEmpty(video.file_url)) {
                // File type "8" opens the URL in the web view. This check is separate from the
                // chain below, which matches neither "7" nor "1" for such an item.
                if (video.file_type.equals("8", true)) {
                    val intent = Intent(context, WebViewActivty::class.java)
                    intent.putExtra("type", video.title)
                    intent.putExtra("url", video.file_url)
                    intent.putExtra("video_id", video.id)
                    intent.putExtra("link", video.file_type)
                    intent.putExtra("course_id", video.payloadData.course_id)
                    AppUtils.startActivityWithAnim(intent, context)
                }
                if (video.file_type.equals("7", true)) {
                    val intent = Intent(context, Concept_newActivity::class.java)
                    intent.putExtra("id", video.id)
                    intent.putExtra("name", video.title)
                    // A "#" is appended to the course id passed to the concept screen.
                    intent.putExtra("course_id", video.payloadData.course_id + "#")
                    intent.putExtra("modified", video.modified)
                    intent.putExtra("tile_id", video.payloadData.tile_id)
                    AppUtils.startActivityWithAnim(intent, context)
                } else if (video.file_type.equals("1", true) && video.is_locked
                        .equals("0")
                ) {
                    // An unlocked document (file_type "1", is_locked "0") fetches its media
                    // source. Any other lock value shows the purchase message.
                    selectedVideo = video
                    apiClient!!.callApi(
                        "https://service.example/index.php/api/meta_distributer/on_request_meta_source",
                        "", true, false
                    )
                } else if (video.file_type.equals("1", true) && !video.is_locked
                        .equals("0")
                ) {
                    context.showToast("To Access the content Please Purchase Course First")
                }
            } else {
                Toast.makeText(context, "No pdf found!", Toast.LENGTH_SHORT).show()
                // Returning here skips clearing contentType at the end, so it keeps its value.
                return
            }
        } else if (contentType.equals("test")) {
            // The test branch reads the first list item rather than the video argument. From the
            // master-data reply, the two are the same item.
            if (videoArrayList[0].is_locked.equals("1", true)) {
                val `in` = Intent(context, SubCatActivity::class.java)
                `in`.putExtra("course_id_main", videoArrayList[0].payloadData.course_id)
                `in`.putExtra("course_parent_id", "")
                `in`.putExtra("course_name", "")
                `in`.putExtra("is_combo", false)
                `in`.putExtra("isBatch", false)
                `in`.putExtra("direct_course_open", true)
                AppUtils.startActivityWithAnim(`in`, context)
            } else {
                // State "1" tests use their schedule as follows. The test has a schedule when
                // start_date is non-empty, start_date is not "0" or end_date is non-empty, and
                // end_date is not "0". Without a schedule, the result screen opens directly.
                if (videoArrayList[0].state == "1") {
                    if (!videoArrayList[0].start_date.equals(
                            "",
                            true
                        ) && (!videoArrayList[0].start_date.equals(
                            "0",
                            true
                        ) || !videoArrayList[0].end_date.equals(
                            "",
                            true
                        )) && !videoArrayList[0].end_date.equals("0", true)
                    ) {
                        // MyApp.lastTime is in milliseconds while end_date and result_date are in
                        // seconds, hence the multiplication by 1000. A result_date that is empty or
                        // not numeric counts as 0, so the result opens at once.
                        if (MyApp.lastTime >= videoArrayList[0].end_date.toLong() * 1000) {
                            if (MyApp.lastTime > (videoArrayList[0].result_date.toLongOrNull() ?: 0L) * 1000) {
                                // After the end, a test whose end_date is below 1640066737 fetches
                                // instructions with attempt status "0". A later one opens the
                                // result screen. For example, end_date 1700000000 with an empty
                                // result_date opens the result once the current time reaches
                                // 1700000000000 ms.
                                if (videoArrayList[0].end_date.toLong() < 1640066737L) {
                                    testId = videoArrayList[0].id
                                    attemptStatus = "0"
                                    resultDate = videoArrayList[0].result_date
                                    selectedTest = videoArrayList[0]
                                    endDate = videoArrayList[0].end_date
                                    courseId = videoArrayList[0].payloadData.course_id
                                    fetchInstructions()
                                } else {
                                    attemptStatus = "1"
                                    val intent = Intent(context, MyAppTestResult::class.java)
                                    intent.putExtra("test_id", videoArrayList[0].id)
                                    intent.putExtra("course_id", videoArrayList[0].payloadData.course_id)
                                    intent.putExtra("name", videoArrayList[0].title)
                                    intent.putExtra("first_attempt", "1")
                                    AppUtils.startActivityWithAnim(intent, context)
                                }
                            } else {
                                Toast.makeText(
                                    context, "You have already Attempted", Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // Before the end time, a test with is_reattempt other than "0" starts
                            // again. Otherwise a real result date (not empty, "0", "1" or "2") is
                            // announced, and any other value opens the result screen.
                            if (!videoArrayList[0].is_reattempt.equals("0", true)) startTest(videoArrayList[0])
                            else {
                                if (videoArrayList[0].result_date.isNotEmpty() && !videoArrayList[0].result_date.equals(
                                        "1",
                                        true
                                    ) && !videoArrayList[0].result_date.equals(
                                        "2",
                                        true
                                    ) && !videoArrayList[0].result_date.equals("0", true)
                                ) {
                                    context.showToast("Your Result will be declare on ${
                                            SimpleDateFormat(
                                                "dd MMM yyyy hh:mm a"
                                            ).format(
                                                Date(videoArrayList[0].result_date.toLong() * 1000)
                                            )
                                        }", Toast.LENGTH_LONG)
                                } else {
                                    val intent = Intent(context, MyAppTestResult::class.java)
                                    intent.putExtra("test_id", videoArrayList[0].id)
                                    intent.putExtra("course_id", videoArrayList[0].payloadData.course_id)
                                    intent.putExtra("name", videoArrayList[0].title)
                                    intent.putExtra("first_attempt", "1")
                                    AppUtils.startActivityWithAnim(intent, context)
                                }
                            }
                        }
                    } else {
                        attemptStatus = "1"
                        val intent = Intent(context, MyAppTestResult::class.java)
                        intent.putExtra("test_id", videoArrayList[0].id)
                        intent.putExtra("course_id", videoArrayList[0].payloadData.course_id)
                        intent.putExtra("name", videoArrayList[0].title)
                        intent.putExtra("first_attempt", "1")
                        AppUtils.startActivityWithAnim(intent, context)
                    }
                } else {
                    // Other states with no usable schedule check the stored attempt for this test
                    // and user. A non-blank status means it was already attempted; otherwise the
                    // test starts.
                    if (videoArrayList[0].start_date.equals(
                            "",
                            true
                        ) || (videoArrayList[0].start_date.equals(
                            "0",
                            true
                        ) && videoArrayList[0].end_date.equals(
                            "",
                            true
                        )) || videoArrayList[0].end_date.equals("0", true)
                    ) {
                        val attempt =
                            roomDatabase!!.testDao()
                                .getTest(videoArrayList[0].id, MyApp.userId)
                        if (attempt != null && attempt.status != null && !attempt.status.equals(
                                "",
                                true
                            )
                        ) {
                            Toast.makeText(context, "You have already Attempted the test", Toast.LENGTH_SHORT).show()
                        } else {
                            attemptStatus = "1"
                            videoArrayList[0].submission_type
                            startTest(videoArrayList[0])
                        }
                    } else if (MyApp.lastTime >= videoArrayList[0].end_date.toLong() * 1000) {
                        // Once past the end, a future result date is announced. A past one follows
                        // the same threshold split as above, but sends first_attempt "1090". If
                        // the result time equals the current time exactly, neither branch runs.
                        if ((videoArrayList[0].result_date.toLongOrNull() ?: 0L) * 1000 > MyApp.lastTime) context.showToast("Your Result will be declare on ${
                                SimpleDateFormat("dd MMM yyyy hh:mm a")
                                    .format(Date(videoArrayList[0].result_date.toLong() * 1000))
                            }"
                        )
                        else if (MyApp.lastTime > (videoArrayList[0].result_date.toLongOrNull() ?: 0L) * 1000) {
                            if (videoArrayList[0].end_date.toLong() < 1640066737L) {
                                testId = videoArrayList[0].id
                                attemptStatus = "0"
                                resultDate = videoArrayList[0].result_date
                                selectedTest = videoArrayList[0]
                                endDate = videoArrayList[0].end_date
                                courseId = videoArrayList[0].payloadData.course_id
                                fetchInstructions()
                            } else {
                                val intent = Intent(context, MyAppTestResult::class.java)
                                intent.putExtra("course_id", videoArrayList[0].payloadData.course_id)
                                intent.putExtra("test_id", videoArrayList[0].id)
                                intent.putExtra("first_attempt", "1090")
                                intent.putExtra("name", videoArrayList[0].title)
                                AppUtils.startActivityWithAnim(intent, context)
                            }
                        }
                    } else {
                        // Within the window, a test opens only after start_date. It is then
                        // subject to the same stored-attempt check before starting.
                        if (MyApp.lastTime < videoArrayList[0].start_date.toLong() * 1000) context.showToast("Test will start on ${
                                SimpleDateFormat("dd MMM yyyy hh:mm a")
                                    .format(Date(videoArrayList[0].start_date.toLong() * 1000))
                            }"
                        )
                        else {
                            val attempt =
                                roomDatabase!!.testDao()
                                    .getTest(videoArrayList[0].id, MyApp.userId)
                            if (attempt != null && attempt.status != null && !attempt.status.equals(
                                    "",
                                    true
                                )
                            ) {
                                context.showToast("You have already Attempted the test")
                            } else {
                                attemptStatus = "1"
                                videoArrayList[0].submission_type
                                startTest(videoArrayList[0])
                            }
                        }
                    }
                }
            }
        }
        // Runs after every branch except the missing-document return, so the next master-data
        // request needs contentType set again.
        contentType = ""
    }

    /**
     * A locked test ("1") opens its course screen. Otherwise the test's id, result date, end date
     * and course id are stored with attempt status "1" before instructions are fetched. The
     * instructions reply needs these stored values to show the popup.
     */
    fun startTest(video: Video) {
        if (video.is_locked.equals("1")) {
            val `in` = Intent(context, SubCatActivity::class.java)
            `in`.putExtra("course_id_main", video.payloadData.course_id)
            `in`.putExtra("course_parent_id", "")
            `in`.putExtra("course_name", "")
            `in`.putExtra("is_combo", false)
            `in`.putExtra("isBatch", false)
            `in`.putExtra("direct_course_open", true)
            AppUtils.startActivityWithAnim(`in`, context)
        } else {
            testId = video.id
            attemptStatus = "1"
            resultDate = video.result_date
            selectedTest = video
            endDate = video.end_date
            courseId = video.payloadData.course_id
            fetchInstructions()
        }
    }
}
