/*
 * Shows a list of courses in a RecyclerView, with one of two row layouts fixed by the viewType
 * given at construction: 0 selects the home-tab layout holder and any other value the rectangle
 * holder. ListAdapter holds the list and compares items with a course diff callback, so callers
 * submit whole lists rather than editing rows. Creation and binding test the same adapter-wide
 * field, which keeps each created holder in step with the cast made when it is bound. Only
 * rectangle rows get a click action, which reports the course id to the StringCallback.
 */
package app.courses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HomeTabBinding;
import app.databinding.RectangleTabsBinding;
import app.ui.callback.StringCallback;
import f.h.a.i.diff.CourseListDiffCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.android.R;
import com.myapp.android.model.Courselist;
import com.skydoves.elasticviews.ElasticLayout;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.extensions.AppExtensions;

public final class CourseListAdapter extends ListAdapter<Courselist, RecyclerView.ViewHolder> {
    /**
     * Set once per adapter, so every row shares the layout it selects, whatever type RecyclerView
     * passes in.
     */
    public final int viewType;
    public final StringCallback listener;
    public final Context context;

    /**
     * Built once in the constructor and applied to every cover image load in rectangle rows.
     */
    public RequestOptions requestOptions;

    /**
     * Holder for the rectangle layout, which shows a title, a white card, a cover image and a
     * click target.
     */
    public class RectangleHolder extends RecyclerView.ViewHolder {
        public final RectangleTabsBinding binding;

        public RectangleHolder(RectangleTabsBinding rectangleTabsBinding) {
            super(rectangleTabsBinding.rootTab);
            Intrinsics.checkNotNullParameter(rectangleTabsBinding, "rectangleTabsBinding");
            binding = rectangleTabsBinding;
        }

        /**
         * Any exception raised while binding is printed and swallowed, and the steps before it
         * stay applied to the row.
         */
        public final void bind(Courselist data) {
            Intrinsics.checkNotNullParameter(data, "data");
            try {
                CourseListAdapter adapter = CourseListAdapter.this;
                TextView titleView = binding.tabTitle;
                String lineSeparator = System.getProperty("line.separator");
                String title;
                // Each literal backslash-n pair in the title becomes the platform line separator,
                // so "Basic\nMaths" shows on two lines. If the property is missing, the title is
                // set to null.
                if (lineSeparator != null) {
                    Intrinsics.checkNotNullExpressionValue(lineSeparator, "getProperty(\"line.separator\")");
                    String rawTitle = data.getTitle();
                    Intrinsics.checkNotNullExpressionValue(rawTitle, "data.title");
                    title = StringsKt.replace(rawTitle, "\\n", lineSeparator, false);
                } else {
                    title = null;
                }
                titleView.setText(title);
                // Resources.getColor with a theme argument needs API 23 or later; null means no
                // theme is applied.
                binding.parentLayout.setBackgroundColor(adapter.context.getResources().getColor(R.color.white, null));
                // The shared requestOptions give full disk caching, high priority, no animation
                // and the placeholderbook image on error.
                Glide.with(adapter.context).load(data.getCover_image()).apply(adapter.requestOptions).into(binding.tabIcon);
                binding.tabTitle.setTextColor(adapter.context.getResources().getColor(R.color.black, null));
                ElasticLayout parentCard = binding.elasticLayout;
                Intrinsics.checkNotNullExpressionValue(parentCard, "parentCard");
                // Each bind attaches a new action that captures this row's course, so a recycled
                // holder reports the course it now shows. 500 is the interval handed to the
                // safe-click extension.
                AppExtensions.setOnSafeClickListener(parentCard, 500L, new CourseClickAction(adapter, data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for the home-tab layout, used when viewType is 0.
     */
    public class PacificHolder extends RecyclerView.ViewHolder {
        public final HomeTabBinding binding;

        public PacificHolder(HomeTabBinding homeTabBinding) {
            super(homeTabBinding.rootLayout);
            Intrinsics.checkNotNullParameter(homeTabBinding, "homeTabsLayoutPacificBinding");
            binding = homeTabBinding;
        }

        /**
         * Binds only the title for this layout; unlike the rectangle holder, it sets no image,
         * colour or click action.
         */
        public final void bind(Courselist data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // Starts as null, so a missing line separator property shows an empty title.
            String title = null;
            try {
                TextView titleView = binding.tabTitle;
                // Literal "\n" sequences in the title become real line breaks
                String lineSeparator = System.getProperty("line.separator");
                if (lineSeparator != null) {
                    Intrinsics.checkNotNullExpressionValue(lineSeparator, "getProperty(\"line.separator\")");
                    String rawTitle = data.getTitle();
                    Intrinsics.checkNotNullExpressionValue(rawTitle, "data.title");
                    title = StringsKt.replace(rawTitle, "\\n", lineSeparator, false);
                }
                titleView.setText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listener and context are null-checked; viewType is stored unchecked, and any value other
     * than 0 selects the rectangle layout.
     */
    public CourseListAdapter(StringCallback onHomeCourseListener, Context context, int viewType) {
        super(new CourseListDiffCallback());
        Intrinsics.checkNotNullParameter(onHomeCourseListener, "onHomeCourseListener");
        Intrinsics.checkNotNullParameter(context, "context");

        this.listener = onHomeCourseListener;
        this.context = context;
        this.viewType = viewType;

        // The chain returns the base options type, hence the casts back to RequestOptions.
        BaseRequestOptions dontAnimate = ((RequestOptions) new RequestOptions().centerCrop().error(R.drawable.placeholderbook)
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontAnimate()).dontTransform();
        Intrinsics.checkNotNullExpressionValue(dontAnimate, "RequestOptions()\n       \u2026\n        .dontTransform()");
        this.requestOptions = (RequestOptions) dontAnimate;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Intrinsics.checkNotNullParameter(holder, "holder");


        // Must match the branch in onCreateViewHolder, because the holder is cast to whichever
        // class was created there.
        if (viewType == 0) {
            PacificHolder within0 = (PacificHolder) holder;
            Object value1 = this.getItem(position);
            Intrinsics.checkNotNullExpressionValue(value1, "getItem(position)");
            within0.bind((Courselist) value1);
        } else {
            RectangleHolder within1 = (RectangleHolder) holder;
            Object value2 = this.getItem(position);
            Intrinsics.checkNotNullExpressionValue(value2, "getItem(position)");
            within1.bind((Courselist) value2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");

        RecyclerView.ViewHolder viewHolder;
        // Tests the field, not the viewType parameter; getItemViewType is not overridden here, so
        // the parameter would be 0 for every row.
        if (this.viewType == 0) {
            HomeTabBinding within1 = HomeTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(within1, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            viewHolder = new PacificHolder(within1);
        } else {
            RectangleTabsBinding rectangleTabsBinding = RectangleTabsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(rectangleTabsBinding, "inflate(\n               \u2026lse\n                    )");
            viewHolder = new RectangleHolder(rectangleTabsBinding);
        }
        return viewHolder;
    }
}
