/*
 * Shows master categories as cards in a RecyclerView, all using the home-tab layout. Binding sets
 * the name, loads the category image with a fallback when none is given, attaches a click action
 * that sends the category to the AllCategoryCallback, and paints a gradient when the category
 * carries colours. ListAdapter holds the list and compares items with a master-category diff
 * callback.
 */
package app.courses.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HomeTabBinding;
import app.ui.callback.AllCategoryCallback;
import app.home.diff.MasterCategoryDiffCallback;
import app.ui.gradient.RoundedGradientDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.android.R;
import com.myapp.android.model.ColorsModel;
import com.myapp.android.table.MasteAllCatTable;
import com.skydoves.elasticviews.ElasticLayout;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.extensions.AppExtensions;

public final class MainCatAdapter extends ListAdapter {
    public final AllCategoryCallback listener;
    public final Context context;

    /**
     * Built once and applied to static image loads, including the fallback; GIF loads skip it.
     */
    public RequestOptions requestOptions;

    public final class MainCatHolder extends RecyclerView.ViewHolder {
        public final HomeTabBinding binding;

        public MainCatHolder(HomeTabBinding homeTabBinding) {
            super(homeTabBinding.rootLayout);
            Intrinsics.checkNotNullParameter(homeTabBinding, "binding");
            this.binding = homeTabBinding;
        }
    }

    public MainCatAdapter(AllCategoryCallback onMainCatListener, Context context) {
        super(new MasterCategoryDiffCallback());
        Intrinsics.checkNotNullParameter(onMainCatListener, "onMainCatListener");
        Intrinsics.checkNotNullParameter(context, "context");

        this.listener = onMainCatListener;
        this.context = context;

        BaseRequestOptions dontAnimate = ((RequestOptions) new RequestOptions().centerCrop().error(R.drawable.placeholderbook)
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontAnimate()).dontTransform();
        Intrinsics.checkNotNullExpressionValue(dontAnimate, "RequestOptions()\n       \u2026\n        .dontTransform()");
        this.requestOptions = (RequestOptions) dontAnimate;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainCatHolder catHolder = (MainCatHolder) holder;
        Intrinsics.checkNotNullParameter(catHolder, "holder");

        HomeTabBinding binding = catHolder.binding;
        // Reads the row by the holder's absolute adapter position rather than by the position
        // argument.
        MasteAllCatTable item = (MasteAllCatTable) this.getItem(catHolder.getAbsoluteAdapterPosition());
        binding.tabTitle.setText(item.getName());
        String image = item.getImage();
        // Null is tested first, so the length check never sees null; null and empty images both
        // take the fallback branch.
        if (image == null || image.length() == 0) {
            // Categories without an image show a default one
            Glide.with(context).load("https://s3.example/assets.example/app_1/home_tabs/1043918_bookshelf.png").apply(requestOptions)
                    .into(binding.tabIcon);
        } else if (StringsKt.endsWith(item.getImage().toString(), ".gif", true)) {
            // The suffix test ignores case, so "cat.GIF" and "cat.gif" both load as GIFs, without
            // the shared options.
            Glide.with(context).asGif().load(item.getImage()).into(binding.tabIcon);
        } else {
            Glide.with(context).load(item.getImage()).apply(requestOptions).into(binding.tabIcon);
        }

        ElasticLayout parentCard = binding.elasticLayout;
        Intrinsics.checkNotNullExpressionValue(parentCard, "parentCard");
        // A new action per bind captures this row's category, so a recycled card reports the item
        // it now shows.
        AppExtensions.setOnSafeClickListener(parentCard, 500L, new MainCatClickAction(this, item));
        ColorsModel colors = item.getColors();
        if (colors != null) {
            Intrinsics.checkNotNullExpressionValue(colors, "colors");
            // The top and bottom colour strings become the two ends of the rounded gradient.
            binding.parentLayout.setBackground(new RoundedGradientDrawable(Color.parseColor(colors.getTop()), Color.parseColor(colors.getBottom())));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored, since every row uses the same home-tab layout.
        HomeTabBinding within1 = HomeTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(within1, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new MainCatHolder(within1);
    }
}
