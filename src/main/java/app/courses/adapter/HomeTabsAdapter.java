/*
 * Shows home tabs in a RecyclerView using one of three row layouts fixed by the viewType given at
 * construction: 0 for the home-tab layout, 4 for browse-by-mode and any other value for the
 * rectangle layout. Creation and binding branch on the same field with the same values, so each
 * bind casts the holder to the class that creation made. Every holder binds the title, loads the
 * icon through Glide and attaches a click action that sends its tab to the HomeTabCallback. The
 * two card layouts also paint a two-colour gradient background, and ListAdapter holds the list
 * with a tab diff callback.
 */
package app.courses.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HomeTabBinding;
import app.databinding.HomeTabBrowseByModeBinding;
import app.databinding.RectangleTabsBinding;
import app.ui.callback.HomeTabCallback;
import app.home.diff.HomeTabDiffCallback;
import app.ui.gradient.RoundedGradientDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.android.R;
import com.myapp.android.model.theme.HomeTab;
import com.skydoves.elasticviews.ElasticLayout;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.extensions.AppExtensions;

public final class HomeTabsAdapter extends ListAdapter<HomeTab, RecyclerView.ViewHolder> {
    /**
     * Set once per adapter; the viewType argument passed to onCreateViewHolder is not used.
     */
    public final int viewType;
    public final HomeTabCallback listener;
    public final Context context;
    /**
     * Shared by every holder for non-GIF icons; GIF loads go through asGif without it.
     */
    public RequestOptions requestOptions;

    /**
     * Holder for the rectangle layout, used for any viewType other than 0 or 4.
     */
    public class RectangleTabHolder extends RecyclerView.ViewHolder {
        public final RectangleTabsBinding binding;

        public RectangleTabHolder(RectangleTabsBinding rectangleTabsBinding) {
            super(rectangleTabsBinding.rootTab);
            Intrinsics.checkNotNullParameter(rectangleTabsBinding, "rectangleTabsBinding");
            binding = rectangleTabsBinding;
        }

        /**
         * Any exception, including a null icon or an unreadable colour string, is printed and
         * swallowed, and the steps already done stay applied.
         */
        public final void bind(HomeTab data) {
            Intrinsics.checkNotNullParameter(data, "data");
            try {
                HomeTabsAdapter adapter = HomeTabsAdapter.this;
                TextView titleView = binding.tabTitle;
                String lineSeparator = System.getProperty("line.separator");
                String title;
                // Literal backslash-n pairs in the title become the system line separator, so
                // "Learn\nFast" spans two lines. With no separator property, the title is set to
                // null.
                if (lineSeparator != null) {
                    Intrinsics.checkNotNullExpressionValue(lineSeparator, "getProperty(\"line.separator\")");
                    String rawTitle = data.title;
                    Intrinsics.checkNotNullExpressionValue(rawTitle, "data.title");
                    title = StringsKt.replace(rawTitle, "\\n", lineSeparator, false);
                } else {
                    title = null;
                }
                titleView.setText(title);
                // The suffix test ignores case, so an icon such as "tab.GIF" loads as an animated
                // GIF without the shared options, while all other icons get them. A null icon
                // throws here and lands in the catch.
                if (StringsKt.endsWith(data.icon.toString(), ".gif", true)) {
                    Glide.with(adapter.context).asGif().load(data.icon).into(binding.tabIcon);
                } else {
                    Glide.with(adapter.context).load(data.icon).apply(adapter.requestOptions).into(binding.tabIcon);
                }
                ElasticLayout parentCard = binding.elasticLayout;
                Intrinsics.checkNotNullExpressionValue(parentCard, "parentCard");
                // A new action per bind captures this row's tab, so a recycled holder reports the
                // tab it now shows. 500 is the interval given to the safe-click extension.
                AppExtensions.setOnSafeClickListener(parentCard, 500L, new RectangleTabClickAction(adapter, data));
                // Color.parseColor reads strings such as "#RRGGBB" and throws
                // IllegalArgumentException on text it cannot parse; the catch below absorbs that,
                // and the background is then left unset for this bind.
                binding.parentLayout.setBackground(new RoundedGradientDrawable(Color.parseColor(data.top_color),
                        Color.parseColor(data.bottom_color)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for the home-tab layout, used when viewType is 0.
     */
    public class PacificTabHolder extends RecyclerView.ViewHolder {
        public final HomeTabBinding binding;

        public PacificTabHolder(HomeTabBinding homeTabBinding) {
            super(homeTabBinding.rootLayout);
            Intrinsics.checkNotNullParameter(homeTabBinding, "homeTabsLayoutPacificBinding");
            binding = homeTabBinding;
        }

        /**
         * Runs the same steps as the rectangle holder, but against the home-tab layout and with a
         * PacificTabClickAction.
         */
        public final void bind(HomeTab data) {
            Intrinsics.checkNotNullParameter(data, "data");
            try {
                HomeTabsAdapter adapter = HomeTabsAdapter.this;
                TextView titleView = binding.tabTitle;
                String lineSeparator = System.getProperty("line.separator");
                String title;
                if (lineSeparator != null) {
                    Intrinsics.checkNotNullExpressionValue(lineSeparator, "getProperty(\"line.separator\")");
                    String rawTitle = data.title;
                    Intrinsics.checkNotNullExpressionValue(rawTitle, "data.title");
                    title = StringsKt.replace(rawTitle, "\\n", lineSeparator, false);
                } else {
                    title = null;
                }
                titleView.setText(title);
                if (StringsKt.endsWith(data.icon.toString(), ".gif", true)) {
                    Glide.with(adapter.context).asGif().load(data.icon).into(binding.tabIcon);
                } else {
                    Glide.with(adapter.context).load(data.icon).apply(adapter.requestOptions).into(binding.tabIcon);
                }
                ElasticLayout parentCard = binding.elasticLayout;
                Intrinsics.checkNotNullExpressionValue(parentCard, "parentCard");
                AppExtensions.setOnSafeClickListener(parentCard, 500L, new PacificTabClickAction(adapter, data));
                binding.parentLayout.setBackground(new RoundedGradientDrawable(Color.parseColor(data.top_color),
                        Color.parseColor(data.bottom_color)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for the browse-by-mode layout, used when viewType is 4; its binding is assembled by
     * hand in onCreateViewHolder.
     */
    public class BrowseByModeHolder extends RecyclerView.ViewHolder {
        public final HomeTabBrowseByModeBinding binding;

        public BrowseByModeHolder(HomeTabBrowseByModeBinding homeTabBrowseByModeBinding) {
            super(homeTabBrowseByModeBinding.root);
            Intrinsics.checkNotNullParameter(homeTabBrowseByModeBinding, "homeTabBrowseByModeBinding");
            binding = homeTabBrowseByModeBinding;
        }

        /**
         * Browse-by-mode rows get title, icon and click, but no gradient background.
         */
        public final void bind(HomeTab data) {
            Intrinsics.checkNotNullParameter(data, "data");
            try {
                HomeTabsAdapter adapter = HomeTabsAdapter.this;
                TextView titleView = binding.tabTitle;
                String lineSeparator = System.getProperty("line.separator");
                String title;
                if (lineSeparator != null) {
                    Intrinsics.checkNotNullExpressionValue(lineSeparator, "getProperty(\"line.separator\")");
                    String rawTitle = data.title;
                    Intrinsics.checkNotNullExpressionValue(rawTitle, "data.title");
                    title = StringsKt.replace(rawTitle, "\\n", lineSeparator, false);
                } else {
                    title = null;
                }
                titleView.setText(title);
                if (StringsKt.endsWith(data.icon.toString(), ".gif", true)) {
                    Glide.with(adapter.context).asGif().load(data.icon).into(binding.tabIcon);
                } else {
                    Glide.with(adapter.context).load(data.icon).apply(adapter.requestOptions).into(binding.tabIcon);
                }
                RelativeLayout parentCard = binding.parentCard;
                Intrinsics.checkNotNullExpressionValue(parentCard, "parentCard");
                // The click target is the RelativeLayout card rather than an elastic layout.
                AppExtensions.setOnSafeClickListener(parentCard, 500L, new BrowseTabClickAction(adapter, data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null listener or context fails at once; requestOptions is built here and reused for every
     * row.
     */
    public HomeTabsAdapter(HomeTabCallback onTabsListener, Context context, int viewType) {
        super(new HomeTabDiffCallback());
        Intrinsics.checkNotNullParameter(onTabsListener, "onTabsListener");
        Intrinsics.checkNotNullParameter(context, "context");

        this.listener = onTabsListener;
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

        // Values and order must mirror onCreateViewHolder; otherwise the casts below throw
        // ClassCastException.
        if (viewType == 0) {
            PacificTabHolder within1 = (PacificTabHolder) holder;
            Object value1 = this.getItem(position);
            Intrinsics.checkNotNullExpressionValue(value1, "getItem(position)");
            within1.bind((HomeTab) value1);
        } else if (viewType == 4) {
            // Only the value 4 reaches the browse-by-mode holder.
            BrowseByModeHolder within2 = (BrowseByModeHolder) holder;
            Object value2 = this.getItem(position);
            Intrinsics.checkNotNullExpressionValue(value2, "getItem(position)");
            within2.bind((HomeTab) value2);
        } else {
            RectangleTabHolder within3 = (RectangleTabHolder) holder;
            Object value3 = this.getItem(position);
            Intrinsics.checkNotNullExpressionValue(value3, "getItem(position)");
            within3.bind((HomeTab) value3);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        RecyclerView.ViewHolder viewHolder;
        // Branches on the adapter field; getItemViewType is not overridden, so the parameter would
        // be 0 for every row.
        if (this.viewType == 0) {
            HomeTabBinding within2 = HomeTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(within2, "inflate(\n               \u2026lse\n                    )");
            viewHolder = new PacificTabHolder(within2);
        } else if (this.viewType == 4) {
            // This layout is inflated directly, and its binding is assembled from looked-up
            // children, checking each required view in turn.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tab_browse_by_mode, parent, false);
            RelativeLayout layout = (RelativeLayout) v;
            // Holds the id being checked, so the exception below names whichever required view was
            // missing first.
            int id = R.id.tabIV;

            ImageView ivIcon = v.findViewById(R.id.tabIV);
            if (ivIcon != null) {
                // The icon was found, so from here a missing view can only be the title.
                id = R.id.tabTitle;

                TextView tvTitle = v.findViewById(R.id.tabTitle);
                if (tvTitle != null) {
                    // The same root view is passed for both layout arguments of the binding.
                    HomeTabBrowseByModeBinding homeTabBrowseByModeBinding = new HomeTabBrowseByModeBinding((RelativeLayout) v, layout, ivIcon, tvTitle);

                    Intrinsics.checkNotNullExpressionValue(homeTabBrowseByModeBinding, "inflate(\n               \u2026lse\n                    )");
                    viewHolder = new BrowseByModeHolder(homeTabBrowseByModeBinding);
                    return viewHolder;
                }
            }

            // Reached only when a required child is missing; the message carries that view's full
            // resource name, such as the tabTitle id when the icon was found but the title was
            // not.
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        } else {
            // Any viewType other than 0 or 4 falls through to the rectangle layout.
            RectangleTabsBinding tabsBinding = RectangleTabsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            Intrinsics.checkNotNullExpressionValue(tabsBinding, "inflate(\n               \u2026lse\n                    )");
            viewHolder = new RectangleTabHolder(tabsBinding);
        }
        return viewHolder;
    }
}
