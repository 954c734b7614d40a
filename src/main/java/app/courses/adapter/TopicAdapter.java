/*
 * Displays topic entries of type Lists as cards, and ListAdapter uses CoursesListDiffCallback to
 * compare each submitted list with the previous one. onCreateViewHolder inflates a
 * ComboAdapterBinding inside a TopicViewHolder. onBindViewHolder sets the title, live marker and
 * icon, hides the segment info view, and attaches a TopicClickListener holding the item and this
 * adapter. That listener later reads this adapter's context and topicCallback.
 */
package app.courses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.CourseItemCallback;
import app.databinding.ComboAdapterBinding;
import f.h.a.i.diff.CoursesListDiffCallback;

import com.google.android.material.card.MaterialCardView;
import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class TopicAdapter extends ListAdapter {
    public final Context context;
    /**
     * Called only through TopicClickListener when a card is tapped; this class never invokes it.
     */
    public final CourseItemCallback topicCallback;

    public TopicAdapter(@NonNull Context context, @NonNull CourseItemCallback subjectItem) {
        super(new CoursesListDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(subjectItem, "subjectItem");
        this.context = context;
        this.topicCallback = subjectItem;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ComboAdapterBinding binding = ((TopicViewHolder) holder).binding;
        // The item comes from the list most recently passed to submitList and is cast to Lists, so
        // entries of other types would fail here.
        final Lists topicData = (Lists) this.getItem(position);


        binding.courseName.setText(topicData.getTitle());
        // A TextView scrolls as a marquee only while selected, so this keeps long titles moving if
        // the layout sets marquee ellipsizing.
        binding.courseName.setSelected(true);


        // The blinker is made visible for live items and set back to hidden otherwise, so recycled
        // views do not carry it over.
        if (Intrinsics.areEqual(topicData.getIs_live(), "1")) {
            binding.liveBlinker.setVisibility(View.VISIBLE);
        } else {
            // areEqual tolerates null, so a missing is_live or any value other than the exact
            // string "1" hides the blinker.
            binding.liveBlinker.setVisibility(View.GONE);
        }

        // The progress drawable shows during the load and the mipmap image on failure;
        // DiskCacheStrategy.ALL stores both the source and the transformed image for reuse.
        com.bumptech.glide.Glide.with(context)
                .load(topicData.getImage_icon())
                .placeholder(R.drawable.progress_animation)
                .error(R.mipmap.both)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(binding.icon);

        View segmentInfo = binding.segmentInfo;
        Intrinsics.checkNotNullExpressionValue(segmentInfo, "segmentInfo");

        // Set to GONE on every bind, so topic cards never show the segment area.
        segmentInfo.setVisibility(View.GONE);
        MaterialCardView cardView = binding.cardView;
        Intrinsics.checkNotNullExpressionValue(cardView, "parentLayout");
        // Building the listener per bind ties it to the item now shown, not to whatever this
        // recycled card showed before.
        AppExtensions.setOnSafeClickListener(cardView, 500L, new TopicClickListener(this, topicData));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // RecyclerView attaches the view itself, hence false for attaching to parent; the
        // adapter's own context is used for inflating.
        ComboAdapterBinding inflate = ComboAdapterBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        return new TopicViewHolder(inflate);
    }

    public final class TopicViewHolder extends RecyclerView.ViewHolder {
        public final ComboAdapterBinding binding;

        public TopicViewHolder(@NonNull ComboAdapterBinding binding) {
            super(binding.rootCard);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
