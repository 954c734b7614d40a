/*
 * Shows a list of Lists entries as title rows, each with a divider that appears only for selected
 * entries, and reports row clicks to a CourseItemCallback. ListsDiffCallback decides which rows
 * change when a new list is submitted. onCreateViewHolder inflates a ToolbarBinding for each row,
 * and onBindViewHolder fills it from the current item. On a click, the callback receives the item
 * captured at bind time and the row position read at the moment of the click.
 */
package app.courses.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ToolbarBinding;
import app.list.diff.ListsDiffCallback;
import app.ui.callback.CourseItemCallback;

import com.myapp.android.model.courses.Lists;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import app.extensions.AppExtensions;

/**
 * getItemViewType is not overridden, so every row is a CategoryViewHolder, and onBindViewHolder
 * casts to it without checking.
 */
public final class CourseCategoryAdapter extends ListAdapter<Lists, RecyclerView.ViewHolder> {
    public final CourseItemCallback subjectItem;

    /**
     * Keeps the inflated binding so that each bind reaches the title, divider and toolbar views
     * directly.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ToolbarBinding binding;

        public CategoryViewHolder(ToolbarBinding toolbarBinding) {
            super(toolbarBinding.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolbarBinding, "binding");
            this.binding = toolbarBinding;
        }
    }

    public CourseCategoryAdapter(Context context, CourseItemCallback courseItemCallback) {
        super(new ListsDiffCallback());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(courseItemCallback, "subjectItem");
        this.subjectItem = courseItemCallback;

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passing the parent with attach set to false gives the row its layout params but leaves
        // adding the view to RecyclerView.
        ToolbarBinding inflate = ToolbarBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new CategoryViewHolder(inflate);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        ToolbarBinding toolbarBinding = categoryViewHolder.binding;
        // Looks the item up by the holder's current absolute adapter position, not by the i
        // argument.
        Lists item = getItem(categoryViewHolder.getAbsoluteAdapterPosition());
        toolbarBinding.titleText.setText(item.getTitle());
        View view = toolbarBinding.divider;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "selectView");
        // Unselected rows take no space for the divider.
        view.setVisibility(item.isSelectStatus() ? View.VISIBLE : View.GONE);
        RelativeLayout relativeLayout = toolbarBinding.toolbar;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(relativeLayout, "parentLl");
        // Each bind replaces the listener, so a recycled row reports the item it shows now and not
        // one bound earlier.
        AppExtensions.setOnSafeClickListener(relativeLayout, 500L, new kotlin.jvm.functions.Function1<View, Unit>() {

            public Unit invoke(View view) {
                View view2 = view;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view2, "it");
                CourseItemCallback itemCallback = subjectItem;
                Lists data = item;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(data, "data");
                // The position is read at click time, so it follows any moves made after binding,
                // while data stays the item captured at bind.
                itemCallback.onCourseItemSelected(data, categoryViewHolder.getAbsoluteAdapterPosition());
                return Unit.INSTANCE;
            }
        });

    }
}
