/*
 * Shows the subjects of a course as cards in a RecyclerView backed by ListAdapter, which diffs
 * each submitted list with CoursesListDiffCallback. Each bind sets the title, shows a live GIF
 * marker for items whose is_live is "1", loads the subject icon and attaches a click action. The
 * course ids and the isSkip, revertApi and tileId values given to the constructor are read by
 * SubjectClickAction when a card is tapped. The context field serves inflation, Glide loads and
 * that click action.
 */
package app.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.card.MaterialCardView;
import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import f.h.a.i.diff.CoursesListDiffCallback;
import app.databinding.ComboAdapterBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.extensions.AppExtensions;

public final class SubjectAdapter extends ListAdapter<Lists, RecyclerView.ViewHolder> {
    public final String mainCourseId;
    public final String parentCourseId;
    public final String isSkip;
    public final String revertApi;
    public final String tileId;

    public SubjectAdapter(Context context, String mainCourseId, String parentCourseId, String isSkip, String revertApi, String tileId) {
        // getItem reads from the list last passed to submitList, which ListAdapter diffs using
        // this callback.
        super(new CoursesListDiffCallback());
        // Only context and the two course ids are null-checked; isSkip, revertApi and tileId may
        // be null and are passed on unchanged.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mainCourseId, "maincourseid");
        Intrinsics.checkNotNullParameter(parentCourseId, "parentCourseId");
        this.context = context;
        this.mainCourseId = mainCourseId;
        this.parentCourseId = parentCourseId;
        this.isSkip = isSkip;
        this.revertApi = revertApi;
        this.tileId = tileId;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubjectViewHolder holder1 = (SubjectViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder1, "holder");
        ComboAdapterBinding binding = holder1.binding;
        Lists subject = (Lists) getItem(position);
        binding.courseName.setText(subject.getTitle());
        // Selecting the title TextView lets marquee ellipsizing scroll; without selection a
        // marquee stays still.
        binding.courseName.setSelected(true);
        // Only the exact string "1" counts as live. Null or any other value takes the else branch,
        // which hides a marker a recycled card may still show from an earlier item.
        if (Intrinsics.areEqual(subject.getIs_live(), "1")) {
            if (StringsKt.equals("1", "1", true)) {
                binding.liveBlinker.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.DATA keeps the undecoded GIF in Glide's disk cache;
                // override(60, 60) requests a 60 by 60 pixel result.
                RequestBuilder<GifDrawable> liveRequest = Glide.with(this.context).asGif().load(R.raw.live).diskCacheStrategy(DiskCacheStrategy.DATA);
                liveRequest.override(60, 60).into(binding.liveBlinker);
            } else {
                binding.liveBlinker.setVisibility(View.VISIBLE);
            }
        } else {
            binding.liveBlinker.setVisibility(View.GONE);
        }

        // The placeholder shows while loading, and subject_default replaces it if the load fails
        // or the icon URL is null.
        Glide.with(this.context)
                .load(subject.getImage_icon())
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.subject_default)
                .into(binding.icon);
        View view = binding.segmentInfo;
        Intrinsics.checkNotNullExpressionValue(view, "segmentInfo");
        view.setVisibility(View.GONE);
        MaterialCardView materialCardView = binding.parentLayout;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "parentLayout");
        // A new SubjectClickAction bound to this item is set on every bind, so a recycled card
        // acts on its current subject. 500L is passed to the extension alongside it.
        AppExtensions.setOnSafeClickListener(materialCardView, 500L, new SubjectClickAction(this, subject));
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // root's layout params.
        ComboAdapterBinding inflate = ComboAdapterBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new SubjectViewHolder(inflate);
    }

    /**
     * Keeps the inflated binding so a bind reaches the card's views without lookups.
     */
    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        public final ComboAdapterBinding binding;

        public SubjectViewHolder(ComboAdapterBinding binding2) {
            super(binding2.getRoot());
            Intrinsics.checkNotNullParameter(binding2, "binding");
            this.binding = binding2;
        }
    }

    public final Context context;
}
