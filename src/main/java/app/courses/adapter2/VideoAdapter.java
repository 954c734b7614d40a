/*
 * Lists Video items as cards that show a title, a Glide-loaded thumbnail and a formatted attach
 * time, and opens Concept_newActivity when a card is clicked. getItemViewType maps each video's
 * file type string to an int, but onCreateViewHolder inflates the same CurrentAffairAdapterBinding
 * for every type. Binding is done in the payload overload of onBindViewHolder, which calls
 * VideoViewHolder.bindVideo only when no payloads are given. The Activity is used for Glide, for
 * network checks, for starting the screen and for toasts, and mainCourseId feeds the course_id
 * extra.
 */
package app.courses.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CurrentAffairAdapterBinding;
import app.list.diff.VideoDiffCallback;
import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.model.Video;

import androidx.recyclerview.widget.ListAdapter;

import app.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import app.extensions.AppExtensions;

public final class VideoAdapter extends ListAdapter<Video, RecyclerView.ViewHolder> {
    public final Activity activity;
    public final String mainCourseId;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public final CurrentAffairAdapterBinding binding;

        public VideoViewHolder(CurrentAffairAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fills every view of the card and installs its click handler; it is called again whenever
         * the holder is rebound.
         */
        public final void bindVideo(Video Video) {
            Intrinsics.checkNotNullParameter(Video, "video");
            String titleText = Video.getTitle();
            CurrentAffairAdapterBinding currentAffairAdapterBinding = this.binding;
            currentAffairAdapterBinding.titleText.setText(titleText);
            // Shows the progress_animation drawable while the thumbnail loads and placeholder_16_9
            // if the load fails.
            RequestBuilder dactiveTri = (RequestBuilder) Glide.with(activity).load(Video.getThumbnail_url()).placeholder(R.drawable.progress_animation)
                    .error(R.mipmap.placeholder_16_9);
            ImageView imageView = currentAffairAdapterBinding.thumbnail;
            dactiveTri.into(imageView);
            TextView textView = currentAffairAdapterBinding.dateText;


            // attached_at is read as seconds and turned into milliseconds, so "60" becomes 60000;
            // a null or non-numeric value makes Long.parseLong throw NumberFormatException during
            // the bind.
            long milliSeconds = Long.parseLong(Video.getAttached_at()) * 1000;
            String str = "dd MMM,yyyy | hh:mm a";
            Intrinsics.checkNotNullParameter(str, "dateFormat");
            // SimpleDateFormat and Calendar.getInstance use the device's default locale and time
            // zone, so the same timestamp can show different text on different devices.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliSeconds);

            String formatted = simpleDateFormat.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(formatted, "simpleDateFormat.format(calendar.time)");

            textView.setText(formatted);


            RelativeLayout relativeLayout = currentAffairAdapterBinding.parentLayout;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "parentLayout");
            AppExtensions.setOnSafeClickListener(relativeLayout, 500L, new kotlin.jvm.functions.Function1<View, Unit>() {

                @Override
                public Unit invoke(View view) {
                    View view2 = view;
                    Intrinsics.checkNotNullParameter(view2, "it");

                    // The check runs at click time: with a connection the concept screen opens,
                    // and without one only a toast appears.
                    if (AppUtils.isNetworkAvailable(activity)) {

                        // Joins mainCourseId to itself with an underscore, so "12" gives "12_12".
                        String courseId = mainCourseId + "_"  + mainCourseId;
                        Intent intent = new Intent(activity, Concept_newActivity.class);
                        intent.putExtra("id", Video.getId());
                        intent.putExtra("adShow", true);
                        intent.putExtra("name", Video.getTitle());
                        intent.putExtra("course_id", courseId);
                        intent.putExtra("modified", Video.getModified());
                        // Reaches through getPayloadData(), so the video must have payload data by
                        // the time it is clicked.
                        intent.putExtra("tile_id", Video.getPayloadData().getTile_id());
                        AppUtils.startActivityWithAnim(intent, activity);

                    } else {
                        Activity activity = VideoAdapter.this.activity;
                        ViewUtils.showToast(activity, R.string.no_internet_connection, activity,1);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public VideoAdapter(Activity context, String mainCourseId) {
        super(new VideoDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mainCourseId, "mainCourseId");
        this.activity = context;
        this.mainCourseId = mainCourseId;
    }


    /**
     * Uses the well-known String.hashCode values to pick a switch case, and then confirms with
     * equals because different strings can share a hash. "1", "2", "4" and "5" map to 1, and "3",
     * "6", "7", "8" and "1090" map to themselves. "folder" maps to 10 and "st" to 11. null, "t"
     * and any other string fall through to 9.
     */
    @Override
    public int getItemViewType(int position) {

        Video contentData = getItem(position);
        String str2 = contentData.getFile_type();
        if (str2 != null) {
            switch (str2.hashCode()) {
                case 49:
                        if (str2.equals("1")) {
                     return 1;
                    }
                    break;
                case 50:
                        if (str2.equals("2")) {
                     return 1;
                    }
                    break;
                case 51:
                        if (str2.equals("3")) {
                     return 3;
                    }
                    break;
                case 52:
                        if (str2.equals("4")) {
                     return 1;
                    }
                    break;
                case 53:
                        if (str2.equals("5")) {
                     return 1;
                    }
                    break;
                case 54:
                        if (str2.equals("6")) {
                     return 6;
                    }
                    break;
                case 55:
                        if (str2.equals("7")) {
                     return 7;
                    }
                    break;
                case 56:
                        if (str2.equals("8")) {
                     return 8;
                    }
                    break;
                case 1507702:
                        if (str2.equals("1090")) {
                     return 1090;
                    }
                    break;
                case 116:
                        str2.equals("t");
                    break;
                case 3681:
                        if (str2.equals("st")) {
                     return 11;
                    }
                    break;
                case -1268966290:
                        if (str2.equals("folder")) {
                     return 10;
                    }
                    break;
            }
        }
        return 9;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Calls that carry payloads bind nothing, so partial updates leave the row as it is; both
        // branches make the same full bind.
        if (list.isEmpty()) {
            // The type is looked up by the holder's absolute position, but the item itself comes
            // from the i argument.
            if (getItemViewType(holder.getAbsoluteAdapterPosition()) == 7) {
                Video item = getItem(i);
                Intrinsics.checkNotNullExpressionValue(item, "concept");
                ((VideoViewHolder) holder).bindVideo(item);
            } else {
                Video item2 = getItem(i);
                Intrinsics.checkNotNullExpressionValue(item2, "concept");
                ((VideoViewHolder) holder).bindVideo(item2);
            }
        }
    }

    /**
     * This overload only checks its argument, because the payload overload above handles all
     * binding.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 7 and every other type inflate the same layout, so every holder is a
        // VideoViewHolder, which the bind casts rely on.
        if (i == 7) {
            CurrentAffairAdapterBinding inflate = CurrentAffairAdapterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …lse\n                    )");
            return new VideoViewHolder(inflate);
        }

        CurrentAffairAdapterBinding inflate = CurrentAffairAdapterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …lse\n                    )");
        return new VideoViewHolder(inflate);
    }
}
