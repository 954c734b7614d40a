/*
 * Shows subject entries of type Lists as cards in a RecyclerView, and ListAdapter works out
 * changes between submitted lists with CoursesListDiffCallback. onCreateViewHolder inflates a
 * ComboAdapterBinding and wraps it in a SubjectViewHolder. onBindViewHolder fills that holder with
 * the item's title, live marker and remote icon, hides the segment info area, and attaches a
 * SubjectClickListener that captures the item and this adapter. The listener reads the context and
 * callback fields here when a card is tapped.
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

public final class SubjectAdapter extends ListAdapter {
    public final Context context;
    /**
     * Receives the tapped item through SubjectClickListener, not from any call in this class.
     */
    public final CourseItemCallback subjectCallback;

    public SubjectAdapter(@NonNull Context context, @NonNull CourseItemCallback subjectItem) {
        super(new CoursesListDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(subjectItem, "subjectItem");
        this.context = context;
        subjectCallback = subjectItem;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ComboAdapterBinding binding = ((SubjectViewHolder) holder).binding;
        // getItem reads from the list last passed to submitList; the cast expects every entry to
        // be a Lists.
        final Lists subjectData = (Lists) this.getItem(position);


        binding.courseName.setText(subjectData.getTitle());
        // Marks the title selected; a TextView only runs marquee scrolling while selected, which
        // matters if the layout asks for marquee ellipsizing.
        binding.courseName.setSelected(true);


        // The live marker is shown for a live item and hidden otherwise, so a recycled card
        // never carries it over to a later non-live one.
        if (Intrinsics.areEqual(subjectData.getIs_live(), "1")) {
            binding.liveBlinker.setVisibility(View.VISIBLE);
        } else {
            // areEqual handles null, so a null is_live and any value other than exactly "1", such
            // as "0" or "true", all reach this branch.
            binding.liveBlinker.setVisibility(View.GONE);
        }

        // The progress animation shows while the icon URL loads, and the mipmap image replaces it
        // if loading fails; DiskCacheStrategy.ALL keeps both the fetched data and the resized
        // result on disk for later binds.
        com.bumptech.glide.Glide.with(context)
                .load(subjectData.getImage_icon())
                .placeholder(R.drawable.progress_animation)
                .error(R.mipmap.both)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(binding.icon);

        View segmentInfo = binding.segmentInfo;
        Intrinsics.checkNotNullExpressionValue(segmentInfo, "segmentInfo");

        // Hidden on every bind, so the segment area of this shared layout never shows for
        // subjects.
        segmentInfo.setVisibility(View.GONE);
        MaterialCardView cardView = binding.cardView;
        Intrinsics.checkNotNullExpressionValue(cardView, "parentLayout");
        // A new listener is built on each bind so it captures the item now at this position, not
        // one left from an earlier use of the recycled view.
        AppExtensions.setOnSafeClickListener(cardView, 500L, new SubjectClickListener(this, subjectData));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with the adapter's context and passes false for attaching, because RecyclerView
        // adds the view to the parent itself.
        ComboAdapterBinding inflate = ComboAdapterBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        return new SubjectViewHolder(inflate);
    }

    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        public final ComboAdapterBinding binding;

        public SubjectViewHolder(@NonNull ComboAdapterBinding binding) {
            super(binding.rootCard);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
