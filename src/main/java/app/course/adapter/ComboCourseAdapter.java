/*
 * Shows each course of a combo as a row with its title and cover image. ListAdapter diffs a
 * submitted list through CourseListDiffCallback. A tap on a row goes through
 * ComboCourseClickAction, set with setOnSafeClickListener and a 500 ms value, to the listener
 * given at construction. bindTile opens a tile under mainCourseId and keeps no state of its own.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.courses.background.CourseIncludedFragment;
import app.databinding.ComboAdapterBinding;
import app.download.listener.CourselistListener;
import app.extensions.AppExtensions;

import com.bumptech.glide.Glide;
import com.myapp.android.R;
import com.myapp.android.courses.modal.TileModel;
import com.myapp.android.model.Courselist;

import f.h.a.i.diff.CourseListDiffCallback;

/**
 * The courses of a combo or batch (ComboFragment); a tap hands the course to the listener, and
 * bindTile opens the content tile of the course then fetched.
 */
public final class ComboCourseAdapter extends ListAdapter<Courselist, ComboCourseAdapter.ComboViewHolder> {
    public final Activity activity;
    public final String mainCourseId;
    public final CourselistListener listener;

    @SuppressWarnings("unchecked")
    public ComboCourseAdapter(Activity activity, String mainCourseId, CourselistListener listener) {
        super(new CourseListDiffCallback());
        this.activity = activity;
        this.mainCourseId = mainCourseId;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ComboViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ComboViewHolder(ComboAdapterBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ComboViewHolder holder, int position) {
        // getItem reads the list submitted last; segment info is always hidden, because this
        // adapter never fills it.
        Courselist course = getItem(position);
        holder.binding.courseName.setText(course.getTitle());
        holder.binding.segmentInfo.setVisibility(View.GONE);
        // progress_animation shows while the cover loads, and subject_default replaces it if
        // loading fails.
        Glide.with(activity).load(course.getCover_image()).placeholder(R.drawable.progress_animation)
                .error(R.drawable.subject_default).into(holder.binding.icon);
        // The action captures this row's course at bind time, so a rebind after a new list
        // installs a fresh one with the new course.
        AppExtensions.setOnSafeClickListener(holder.binding.parentLayout, 500L, new ComboCourseClickAction(this, course));
    }

    /** Opens the combo's content tile from the view's screen. */
    public void bindTile(TileModel tile, View view) {
        // The last argument is always the empty string from this adapter.
        CourseIncludedFragment.openTile(view, tile, mainCourseId, "");
    }

    public static final class ComboViewHolder extends RecyclerView.ViewHolder {
        public final ComboAdapterBinding binding;

        public ComboViewHolder(ComboAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
