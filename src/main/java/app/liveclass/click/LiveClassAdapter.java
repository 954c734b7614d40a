/*
 * Shows a list of class sessions in a RecyclerView and, on a tap, either opens a player or asks
 * the server for a playback link. The adapter draws every row with one fixed layout type (live,
 * upcoming or completed), chosen when it is built. onClassClicked decides from the video type and
 * live status whether to show a toast, open the in-app player or start a request. Before each
 * request it stores the tapped item in selectedClass. getAPIB reads that item to build the
 * encrypted request body, and SuccessCallBack reads it again to choose how to open the returned
 * link.
 */
package app.liveclass.click;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.home.liveclasses.Datum;
import com.myapp.android.utils.MyApp;

import app.extensions.AppExtensions;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.utils.EncryptionUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Turns off Android lint's hardware-identifier warning for the whole class, which covers the
 * device-id values read in getAPIB.
 */
@SuppressLint("HardwareIds")
public final class LiveClassAdapter extends ListAdapter<Datum, RecyclerView.ViewHolder> implements NetworkCall.ApiCallback {

    /**
     * Date formatter shared by every adapter instance and row; it keeps no state between calls.
     */
    public static final DateHelper helper = new DateHelper();
    /**
     * Host activity, used for toasts, starting intents, string resources and as the Glide request
     * owner.
     */
    public final Activity activity;
    /**
     * Request helper built with this adapter as its callback, so its results come back through
     * getAPIB, SuccessCallBack and ErrorCallBack.
     */
    public NetworkCall requestHelper;
    /**
     * Item whose request is in flight; set just before each callApi, then read by getAPIB and
     * SuccessCallBack. A later tap replaces it, so a slow reply is handled against whichever item
     * was tapped last.
     */
    public Datum selectedClass;
    /**
     * Layout mode for the whole list: 0 live, 1 upcoming, any other value completed in
     * onCreateViewHolder, but only 2 gets bound.
     */
    public final int viewType;

    public LiveClassAdapter(Activity context, int i) {
        super(DiffCallback.INSTANCE);
        this.activity = context;
        this.viewType = i;
        // Passing this adapter as the callback makes the helper call getAPIB to build each request
        // and then one of the two result callbacks.
        this.requestHelper = new NetworkCall(this, context);
    }

    /**
     * Tells ListAdapter how to match old and new items when a new list is submitted, so only
     * changed rows are rebound.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<Datum> {
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areItemsTheSame(Datum datum, Datum datum2) {
            // Identity is the id alone: two items with equal ids count as the same row even if
            // everything else differs.
            return Intrinsics.areEqual(datum.getId(), datum2.getId());
        }

        @Override
        public boolean areContentsTheSame(Datum datum, Datum datum2) {
            // Only start date, end date, title and course name count as content. A change only in
            // live status, video type or thumbnail is not seen as a change, so such a row keeps
            // its old binding until rebound for another reason.
            return Intrinsics.areEqual(datum.getStartdate(), datum2.getStartdate()) && Intrinsics.areEqual(datum.getEnd_date(), datum2.getEnd_date()) && Intrinsics.areEqual(datum.getTitle(), datum2.getTitle()) && Intrinsics.areEqual(datum.getCourse_name(), datum2.getCourse_name());
        }
    }

    /**
     * Date text helpers for timestamps given in seconds as strings; the private constructor leaves
     * the shared helper field as the only instance.
     */
    public static final class DateHelper {
        private DateHelper() {}

        /**
         * Formats epoch milliseconds with the given pattern in the device's default locale and
         * time zone, then passes the result through AppUtils.changeAMPM before returning it.
         */
        public final String formatDate(long millis, String simpleDate) {
            // A new SimpleDateFormat is made on each call; the class is not thread-safe, so a
            // shared one would need locking.
            SimpleDateFormat format = new SimpleDateFormat(simpleDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            String amPm = AppUtils.changeAMPM(format.format(calendar.getTime()));
            return amPm;
        }

        public final void setDateRange(TextView textView, Datum datum) {
            StringBuilder sb = new StringBuilder();
            // Start and end are epoch seconds, so they are multiplied by 1000 (a value of 90
            // becomes 90000 ms). Long.parseLong throws NumberFormatException on null or
            // non-numeric text, which would surface from onBindViewHolder.
            String formatDate = formatDate(Long.parseLong(datum.getStartdate()) * 1000, "dd,MMM hh:mm a");
            sb.append(formatDate);
            sb.append(" - ");
            String formatDate2 = formatDate(Long.parseLong(datum.getEnd_date()) * 1000, "dd,MMM hh:mm a");
            sb.append(formatDate2);
            // Result reads as two formatted times joined by " - ", both in the "dd,MMM hh:mm a"
            // pattern.
            textView.setText(sb.toString());
        }
    }

    @Override
    public void ErrorCallBack(String str, String str2, String str3) {
        // Only the first argument is shown; the other two are ignored.
        AppExtensions.showToast(this.activity, str);
    }

    @Override
    public void SuccessCallBack(JSONObject jSONObject, String str, String str2, boolean z) {
        // Replies are matched by the request URL, so only the meta-source endpoint is handled here
        // and other URLs are ignored.
        if (Intrinsics.areEqual(str, "https://api.learning.example/index.php/api/meta_distributer/on_request_meta_source")) {
            try {
                // Status is compared without regard to case, so "TRUE" and "True" also count as
                // success; any other value shows the server's message instead.
                if (StringsKt.equals(jSONObject.getString("status"), "true", true)) {
                    // optString returns an empty string when "link" is absent, and that empty
                    // string is still used to build the watch URL below.
                    String optString = jSONObject.getJSONObject("data").optString("link");
                    // Item saved by onClassClicked; if it has been cleared there is nothing to
                    // open and the reply is dropped.
                    Datum datum = this.selectedClass;
                    if (datum != null) {
                        String video_type = datum.getVideoType();
                        if (video_type != null) {
                            // Matches on the string's hash: for a one-character string the hash is
                            // its char code, so 48 through 55 stand for "0" through "7". The
                            // equals check confirms the match, and any other type falls to default
                            // and does nothing.
                            switch (video_type.hashCode()) {
                                // Types "0", "5" and "7" leave the switch through break and reach
                                // the openVideoPlayer call after it.
                                case 48:
                                    if (!video_type.equals("0")) {
                                        return;
                                    }
                                    break;
                                case 49:
                                    // Type "1" only opens the external viewer when open-in-app is
                                    // "0"; when it is "1", onClassClicked opens the in-app player
                                    // instead, so no request is made.
                                    if (video_type.equals("1") && Intrinsics.areEqual(datum.getOpenInApp(), "0")) {
                                        // Sends an ACTION_VIEW intent for a watch URL made from
                                        // the returned link, so whichever installed app handles
                                        // that URL plays it.
                                        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + optString)));
                                        return;
                                    }
                                    return;
                                case 52:
                                    // Type "4" opens externally only if the item is still live
                                    // ("1") and not set to open in the app; otherwise the reply is
                                    // dropped.
                                    if (video_type.equals("4") && Intrinsics.areEqual(datum.getLiveStatus(), "1") && Intrinsics.areEqual(datum.getOpenInApp(), "0")) {
                                        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + optString)));
                                        return;
                                    }
                                    return;
                                case 53:
                                    if (!video_type.equals("5")) {
                                        return;
                                    }
                                    break;
                                case 54:
                                    // Type "6" opens the player at once with the item and the
                                    // whole reply, both serialized to JSON strings, the same as
                                    // the fall-through path below.
                                    if (video_type.equals("6")) {
                                        AppUtils.openVideoPlayer(new Gson().toJson(this.selectedClass), jSONObject.toString(), this.activity);
                                        return;
                                    }
                                    return;
                                case 55:
                                    if (!video_type.equals("7")) {
                                        return;
                                    }
                                    break;
                                default:
                                    return;
                            }
                            // Shared exit for types "0", "5" and "7": the selected item as Gson
                            // JSON plus the full reply JSON go to the player.
                            AppUtils.openVideoPlayer(new Gson().toJson(this.selectedClass), jSONObject.toString(), this.activity);
                        }
                    }
                } else {
                    // Non-success reply: getString throws if "message" is missing, and the catch
                    // below then only logs it.
                    Activity context = this.activity;
                    String string = jSONObject.getString("message");
                    AppExtensions.showToast(context, string);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the Retrofit call for a request started by onClassClicked. It works only for the
     * meta-source URL with selectedClass set; in every other case it throws NullPointerException.
     */
    @Override
    @SuppressLint({"HardwareIds"})
    public Call<String> getAPIB(String str, String str2, ApiService apiService) {
        String str3;
        if (Intrinsics.areEqual(str, "https://api.learning.example/index.php/api/meta_distributer/on_request_meta_source")) {
            EncryptionData encryptionData = new EncryptionData();
            Datum datum = this.selectedClass;
            if (datum != null) {
                // The name is the item id with "_0_0" appended; an id of 42 gives "42_0_0".
                encryptionData.setName(datum.getId() + "_0_0");
                encryptionData.setCourse_id(datum.getPayload().getCourse_id());
                encryptionData.setTile_id(datum.getPayload().getTile_id());
                // A missing parent id is sent as "0" rather than null.
                if (datum.getPayload().getParent_id() == null) {
                    str3 = "0";
                } else {
                    str3 = datum.getPayload().getParent_id();
                }
                encryptionData.setParent_id(str3);
                encryptionData.setType(datum.getPayload().getTile_type());
                // Manufacturer and model are joined with no separator.
                String str4 = Build.MANUFACTURER + Build.MODEL;
                // Uses the Android ID when non-empty, else the user id, so the device field is
                // never left empty by this choice.
                if (MyApp.androidId.length() > 0) {
                    encryptionData.setDevice_id(MyApp.androidId);
                } else {
                    encryptionData.setDevice_id(MyApp.userId);
                }
                encryptionData.setDevice_name(str4);
                // The request data is sent as one encrypted string made from the Gson JSON of the
                // data object.
                String encryptJson = EncryptionUtil.encrypt(new Gson().toJson(encryptionData));
                return apiService.requestMetaSourceAlt(encryptJson);
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, so RecyclerView keeps one pool of holders, all of the
        // layout chosen in the constructor.
        return this.viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast below must match the holder made in onCreateViewHolder; both depend on the same
        // fixed viewType, so they always agree.
        int i2 = this.viewType;
        if (i2 == 0) {
            LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
            // Reads the item at the holder's current absolute position rather than the position
            // argument.
            Object obj = getItem(liveViewHolder.getAbsoluteAdapterPosition());
            Datum datum = (Datum) obj;
            // The live badge shows when is_live equals "1" in any case. The inner comparison of
            // two constant "1" strings always succeeds, so its else branch never runs.
            if (StringsKt.equals(datum.getIs_live(), "1", true)) {
                if (StringsKt.equals("1", "1", true)) {
                    liveViewHolder.liveBling.setVisibility(View.VISIBLE);
                    // Loads the bundled GIF resource as an animation, sized 60×60, caching the
                    // source data on disk.
                    Glide.with(LiveClassAdapter.this.activity).asGif().load(R.raw.live).diskCacheStrategy(DiskCacheStrategy.DATA).override(60, 60).into(liveViewHolder.liveBling);
                } else {
                    liveViewHolder.liveBling.setVisibility(View.GONE);
                }
            } else {
                liveViewHolder.liveBling.setVisibility(View.GONE);
            }
            // Reset first because holders are reused; without it a cancelled label from an earlier
            // row would stay visible.
            liveViewHolder.canceledText.setVisibility(View.GONE);
            String videoType = datum.getVideoType();
            if (videoType != null) {
                // Same hash matching as in SuccessCallBack: 52, 53 and 55 stand for "4", "5" and
                // "7". Only those types with live status "3" show the cancelled label.
                int hashCode = videoType.hashCode();
                if (hashCode != 52) {
                    if (hashCode != 53) {
                        if (hashCode == 55 && videoType.equals("7") && "3".equals(datum.getLiveStatus())) {
                            liveViewHolder.canceledText.setVisibility(View.VISIBLE);
                        }
                    } else if (videoType.equals("5") && "3".equals(datum.getLiveStatus())) {
                        liveViewHolder.canceledText.setVisibility(View.VISIBLE);
                    }
                } else if (videoType.equals("4") && "3".equals(datum.getLiveStatus())) {
                    liveViewHolder.canceledText.setVisibility(View.VISIBLE);
                }
            }
            String videoType2 = datum.getVideoType();
            // The audio button is shown only for types "0" and "6"; for all others it is hidden.
            if (Intrinsics.areEqual(videoType2, "0") || Intrinsics.areEqual(videoType2, "6")) {
                liveViewHolder.audioButton.setVisibility(View.VISIBLE);
            } else {
                liveViewHolder.audioButton.setVisibility(View.GONE);
            }
            // Each listener is rebuilt with this row's item, because a reused holder would
            // otherwise keep the previous item's listener. The 500 ms value is passed to the
            // safe-click helper.
            AppExtensions.setOnSafeClickListener(liveViewHolder.audioButton, 500L, new AudioOnItemClick(datum, LiveClassAdapter.this, liveViewHolder));
            AppExtensions.setOnSafeClickListener(liveViewHolder.playButton, 500L, new AudioOffItemClickB(datum, LiveClassAdapter.this, liveViewHolder));
            liveViewHolder.courseName.setText(datum.getCourse_name());
            liveViewHolder.videoName.setText(datum.getTitle());
            helper.setDateRange(liveViewHolder.videoTime, datum);
            // Thumbnail load shows a progress drawable while loading and a default video image on
            // failure.
            Glide.with(LiveClassAdapter.this.activity).load(datum.getThumbnailUrl()).placeholder(R.drawable.progress_animation).error(R.drawable.video_default).into(liveViewHolder.iconView);
            AppExtensions.setOnSafeClickListener(liveViewHolder.shareButton, 500L, new OpenLiveVideoClick(LiveClassAdapter.this, datum));
        } else if (i2 == 1) {
            UpcomingViewHolder upcomingViewHolder = (UpcomingViewHolder) holder;
            Object obj2 = getItem(upcomingViewHolder.getAbsoluteAdapterPosition());
            Datum datum2 = (Datum) obj2;
            datum2.getTitle();
            upcomingViewHolder.courseName.setText(datum2.getCourse_name());
            // A start time of 0 or less hides both date lines. A non-numeric value throws
            // NumberFormatException here.
            if (Long.parseLong(datum2.getStartdate()) > 0) {
                upcomingViewHolder.videoDate.setVisibility(View.VISIBLE);
                upcomingViewHolder.videoTime.setVisibility(View.VISIBLE);
                TextView textView = upcomingViewHolder.videoDate;
                StringBuilder startText = new StringBuilder("Start Date ");
                // Seconds to milliseconds, then formatted the same way as DateHelper.formatDate
                // but with the year and a "Start Date " prefix.
                long startMillis = Long.parseLong(datum2.getStartdate()) * 1000;
                SimpleDateFormat startFormat = new SimpleDateFormat("dd,MMM,yyyy hh:mm a");
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(startMillis);
                String amPm = AppUtils.changeAMPM(startFormat.format(startCalendar.getTime()));
                startText.append(amPm);
                textView.setText(startText.toString());
                TextView textView2 = upcomingViewHolder.videoTime;
                StringBuilder endText = new StringBuilder("End Date ");
                long endMillis = Long.parseLong(datum2.getEnd_date()) * 1000;
                SimpleDateFormat endFormat = new SimpleDateFormat("dd,MMM,yyyy hh:mm a");
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTimeInMillis(endMillis);
                String amPm2 = AppUtils.changeAMPM(endFormat.format(endCalendar.getTime()));
                endText.append(amPm2);
                textView2.setText(endText.toString());
                // Sets the selected state on both date lines, which a TextView needs before its
                // marquee ellipsizing will scroll.
                upcomingViewHolder.videoDate.setSelected(true);
                upcomingViewHolder.videoTime.setSelected(true);
            } else {
                upcomingViewHolder.videoDate.setVisibility(View.GONE);
                upcomingViewHolder.videoTime.setVisibility(View.GONE);
            }
            upcomingViewHolder.videoName.setText(datum2.getTitle());
            Glide.with(LiveClassAdapter.this.activity).load(datum2.getThumbnailUrl()).placeholder(R.drawable.progress_animation).error(R.drawable.video_default).into(upcomingViewHolder.iconView);
            // The play and share buttons get listeners bound to this row's item.
            AppExtensions.setOnSafeClickListener(upcomingViewHolder.playButton, 500L, new ItemClickDefault(LiveClassAdapter.this, datum2, upcomingViewHolder));
            AppExtensions.setOnSafeClickListener(upcomingViewHolder.shareButton, 500L, new OpenLiveVideoClick(LiveClassAdapter.this, datum2));
        } else if (i2 == 2) {
            CompletedViewHolder completedViewHolder = (CompletedViewHolder) holder;
            Object obj3 = getItem(completedViewHolder.getAbsoluteAdapterPosition());
            Datum datum3 = (Datum) obj3;
            completedViewHolder.courseName.setText(datum3.getCourse_name());
            // A start time of 0 or less hides both date lines, as in the upcoming layout.
            if (Long.parseLong(datum3.getStartdate()) > 0) {
                completedViewHolder.videoDate.setVisibility(View.VISIBLE);
                completedViewHolder.videoTime.setVisibility(View.VISIBLE);
                // The first line holds only the day, in "dd MMM, yyyy" form. The second line comes
                // from DateHelper.setDateRange and repeats the day and month next to each time.
                completedViewHolder.videoDate.setText(helper.formatDate(Long.parseLong(datum3.getStartdate()) * 1000, "dd MMM, yyyy"));
                helper.setDateRange(completedViewHolder.videoTime, datum3);
            } else {
                completedViewHolder.videoDate.setVisibility(View.GONE);
                completedViewHolder.videoTime.setVisibility(View.GONE);
            }
            completedViewHolder.videoName.setText(datum3.getTitle());
            Glide.with(LiveClassAdapter.this.activity).load(datum3.getThumbnailUrl()).placeholder(R.drawable.progress_animation).error(R.drawable.video_default).into(completedViewHolder.iconView);
            // Play and share listeners are rebuilt per bind for the same reuse reason as the live
            // rows.
            AppExtensions.setOnSafeClickListener(completedViewHolder.playButton, 500L, new AudioOffLiveClassClick(datum3, LiveClassAdapter.this, completedViewHolder));
            AppExtensions.setOnSafeClickListener(completedViewHolder.shareButton, 500L, new OpenLiveVideoClick(LiveClassAdapter.this, datum3));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any viewType other than 0 or 1 gets the completed layout.
        if (i != 0) {
            if (i != 1) {
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myapp_complete_class_adapter, viewGroup, false);
                return new CompletedViewHolder(view2);
            }
            View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myapp_upcomming_class_adapter, viewGroup, false);
            return new UpcomingViewHolder(view1);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myapp_live_class_adapter, viewGroup, false);
        return new LiveViewHolder(view);
    }

    /**
     * Holds view lookups from the upcoming layout. Each cast throws ClassCastException if the
     * layout gives an id a different widget type.
     */
    public class UpcomingViewHolder extends RecyclerView.ViewHolder {
        public final TextView courseName;
        public final ImageView iconView;
        public final ImageView playButton;
        public final ImageView shareButton;
        public final TextView videoDate;
        public final TextView videoName;
        public final TextView videoTime;

        public UpcomingViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.sharevideo);
            this.shareButton = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.course_name);
            this.courseName = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.video_name);
            this.videoName = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.icon);
            this.iconView = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.video_time);
            this.videoTime = (TextView) findViewById5;
            // The card view is looked up and cast but not stored in a field.
            View findViewById6 = view.findViewById(R.id.parent_layout);
            MaterialCardView materialCardView = (MaterialCardView) findViewById6;
            View findViewById7 = view.findViewById(R.id.playvideo);
            this.playButton = (ImageView) findViewById7;
            View findViewById8 = view.findViewById(R.id.video_date);
            this.videoDate = (TextView) findViewById8;
        }
    }

    /**
     * Holds view lookups from the completed layout, with the same fields as the upcoming holder;
     * each cast must match the layout's widget type.
     */
    public class CompletedViewHolder extends RecyclerView.ViewHolder {
        public final TextView courseName;
        public final ImageView iconView;
        public final ImageView playButton;
        public final ImageView shareButton;
        public final TextView videoDate;
        public final TextView videoName;
        public final TextView videoTime;

        public CompletedViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.course_name);
            this.courseName = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.video_name);
            this.videoName = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.icon);
            this.iconView = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.video_time);
            this.videoTime = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.parent_layout);
            MaterialCardView materialCardView = (MaterialCardView) findViewById5;
            View findViewById6 = view.findViewById(R.id.playvideo);
            this.playButton = (ImageView) findViewById6;
            View findViewById7 = view.findViewById(R.id.sharevideo);
            this.shareButton = (ImageView) findViewById7;
            View findViewById8 = view.findViewById(R.id.video_date);
            this.videoDate = (TextView) findViewById8;
        }
    }

    /**
     * Holds view lookups from the live layout. Besides the common fields it has the cancelled
     * label, the animated live badge and the audio button.
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {
        public final ImageView audioButton;
        public final TextView canceledText;
        public final TextView courseName;
        public final ImageView iconView;
        public final ImageView liveBling;
        public final ImageView playButton;
        public final ImageView shareButton;
        public final TextView videoName;
        public final TextView videoTime;

        public LiveViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.canceled);
            this.canceledText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.course_name);
            this.courseName = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.video_name);
            this.videoName = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.icon);
            this.iconView = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.sharevideo);
            this.shareButton = (ImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.video_time);
            this.videoTime = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.parent_layout);
            MaterialCardView materialCardView = (MaterialCardView) findViewById7;
            View findViewById8 = view.findViewById(R.id.playvideo);
            this.playButton = (ImageView) findViewById8;
            // The live badge must be an ImageView, since Glide loads the GIF into it.
            View findViewById9 = view.findViewById(R.id.livebling);
            this.liveBling = (ImageView) findViewById9;
            View findViewById10 = view.findViewById(R.id.audio);
            this.audioButton = (ImageView) findViewById10;
        }
    }

    /**
     * Decides what a tap on an item does from its video type and, for types "4", "5" and "7", its
     * live status. Depending on those it shows a toast, opens the in-app player, or saves the item
     * and starts the meta-source request. A null or unmatched type or status does nothing.
     */
    public final void onClassClicked(Datum datum) {
        String videoType = datum.getVideoType();
        if (videoType != null) {
            // Hash values 48 through 55 stand for the one-character types "0" through "7", each
            // confirmed by equals.
            switch (videoType.hashCode()) {
                case 48:
                    if (videoType.equals("0")) {
                        // Must be set before callApi, since getAPIB and SuccessCallBack both read
                        // selectedClass and getAPIB throws without it.
                        this.selectedClass = datum;
                        NetworkCall networkCall0 = this.requestHelper;
                        networkCall0.callApi("https://api.learning.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
                        return;
                    }
                    return;
                case 49:
                    if (videoType.equals("1")) {
                        // Open-in-app "1" goes straight to the in-app player with the item's JSON
                        // and no request; any other value asks the server for the link.
                        if (Intrinsics.areEqual(datum.getOpenInApp(), "1")) {
                            AppUtils.openYoutubePlayer(new Gson().toJson(datum), this.activity);
                            return;
                        }
                        this.selectedClass = datum;
                        NetworkCall networkCall = this.requestHelper;
                        networkCall.callApi("https://api.learning.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
                        return;
                    }
                    return;
                case 52:
                    if (videoType.equals("4")) {
                        // For type "4", live status "0" means not started, "1" live, "2" finished
                        // and "3" cancelled. A toast is shown for each of those except live.
                        String liveStatus = datum.getLiveStatus();
                        if (liveStatus != null) {
                            switch (liveStatus.hashCode()) {
                                case 48:
                                    if (liveStatus.equals("0")) {
                                        Activity activity2 = this.activity;
                                        String startsOn = this.activity.getString(R.string.liveclassstarton);
                                        // Start is in seconds; formatted with a comma after the
                                        // month and passed through changeAMPM, so it reads the
                                        // same way as the list rows.
                                        long startMillis = Long.parseLong(datum.getStartdate()) * 1000;
                                        SimpleDateFormat format = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTimeInMillis(startMillis);
                                        String formatAmPm = AppUtils.changeAMPM(format.format(calendar.getTime()));
                                        AppExtensions.showToast(activity2, startsOn + " " + formatAmPm);
                                        return;
                                    }
                                    return;
                                // Only a live type-"4" class can play; it opens in the app or
                                // requests the link, following the same open-in-app rule as type
                                // "1".
                                case 49:
                                    if (liveStatus.equals("1")) {
                                        if (Intrinsics.areEqual(datum.getOpenInApp(), "1")) {
                                            AppUtils.openYoutubePlayer(new Gson().toJson(datum), this.activity);
                                            return;
                                        }
                                        this.selectedClass = datum;
                                        NetworkCall networkCall2 = this.requestHelper;
                                        networkCall2.callApi("https://api.learning.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
                                        return;
                                    }
                                    return;
                                case 50:
                                    if (liveStatus.equals("2")) {
                                        String string = this.activity.getString(R.string.classfinished);
                                        AppExtensions.showToast(this.activity, string);
                                        return;
                                    }
                                    return;
                                case 51:
                                    if (liveStatus.equals("3")) {
                                        String string2 = this.activity.getString(R.string.classcancel);
                                        AppExtensions.showToast(this.activity, string2);
                                        return;
                                    }
                                    return;
                            }
                        }
                    }
                    return;
                // Type "5" uses the same status rules as type "4", except that a live class always
                // requests the link, with no in-app shortcut.
                case 53:
                    if (videoType.equals("5")) {
                        String liveStatus2 = datum.getLiveStatus();
                        if (liveStatus2 != null) {
                            switch (liveStatus2.hashCode()) {
                                case 48:
                                    if (liveStatus2.equals("0")) {
                                        Activity context = this.activity;
                                        String startsOn2 = this.activity.getString(R.string.liveclassstarton);
                                        // This start-time text has no comma and skips changeAMPM,
                                        // so it can differ from the text in the list rows.
                                        SimpleDateFormat format2 = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                                        long startMillis2 = Long.parseLong(datum.getStartdate()) * 1000;
                                        AppExtensions.showToast(context, startsOn2 + " " + format2.format(new Date(startMillis2)));
                                        return;
                                    }
                                    return;
                                case 49:
                                    if (liveStatus2.equals("1")) {
                                        this.selectedClass = datum;
                                        NetworkCall networkCall4 = this.requestHelper;
                                        networkCall4.callApi("https://api.learning.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
                                        return;
                                    }
                                    return;
                                case 50:
                                    if (liveStatus2.equals("2")) {
                                        String string3 = this.activity.getString(R.string.classfinished);
                                        AppExtensions.showToast(this.activity, string3);
                                        return;
                                    }
                                    return;
                                case 51:
                                    if (liveStatus2.equals("3")) {
                                        String string4 = this.activity.getString(R.string.classcancel);
                                        AppExtensions.showToast(this.activity, string4);
                                        return;
                                    }
                                    return;
                            }
                        }
                    }
                    return;
                // Type "6" always requests the link; SuccessCallBack then opens the in-app player
                // with the reply.
                case 54:
                    if (videoType.equals("6")) {
                        this.selectedClass = datum;
                        NetworkCall networkCall5 = this.requestHelper;
                        networkCall5.callApi("https://api.learning.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
                        return;
                    }
                    return;
                case 55:
                    // Type "7" behaves the same as type "5" for every live status.
                    if (videoType.equals("7")) {
                        String liveStatus3 = datum.getLiveStatus();
                        if (liveStatus3 != null) {
                            switch (liveStatus3.hashCode()) {
                                case 48:
                                    if (liveStatus3.equals("0")) {
                                        Activity context = this.activity;
                                        String startsOn3 = this.activity.getString(R.string.liveclassstarton);
                                        SimpleDateFormat format3 = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                                        long startMillis3 = Long.parseLong(datum.getStartdate()) * 1000;
                                        AppExtensions.showToast(context, startsOn3 + " " + format3.format(new Date(startMillis3)));
                                        return;
                                    }
                                    return;
                                case 49:
                                    if (liveStatus3.equals("1")) {
                                        this.selectedClass = datum;
                                        NetworkCall networkCall3 = this.requestHelper;
                                        networkCall3.callApi("https://api.learning.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
                                        return;
                                    }
                                    return;
                                case 50:
                                    if (liveStatus3.equals("2")) {
                                        String string5 = this.activity.getString(R.string.classfinished);
                                        AppExtensions.showToast(this.activity, string5);
                                        return;
                                    }
                                    return;
                                case 51:
                                    if (liveStatus3.equals("3")) {
                                        String string6 = this.activity.getString(R.string.classcancel);
                                        AppExtensions.showToast(this.activity, string6);
                                        return;
                                    }
                                    return;
                            }
                        }
                    }
                    return;
            }
        }
    }
}
