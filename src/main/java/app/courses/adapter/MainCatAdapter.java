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

import e.z.a.w;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.extensions.AppExtensions;

/**
 * Category grid in one layout. Items are MasteAllCatTable rows, and colors and image are optional
 * for each row.
 */
public final class MainCatAdapter extends w {
    public final AllCategoryCallback listener;
    public final Context context;

    public RequestOptions requestOptions;

    public final class MainCatHolder extends RecyclerView.ViewHolder {
        public final HomeTabBinding binding;

        public MainCatHolder(HomeTabBinding homeTabBinding) {
            super(homeTabBinding.rootLayout);
            Intrinsics.f(homeTabBinding, "binding");
            this.binding = homeTabBinding;
        }
    }

    public MainCatAdapter(AllCategoryCallback onMainCatListener, Context context) {
        super(new MasterCategoryDiffCallback());
        Intrinsics.f(onMainCatListener, "onMainCatListener");
        Intrinsics.f(context, "context");

        this.listener = onMainCatListener;
        this.context = context;

        BaseRequestOptions dontAnimate = ((RequestOptions) new RequestOptions().b().h(R.drawable.placeholderbook)
                .e(DiskCacheStrategy.a_4).r(Priority.HIGH).f()).g();
        Intrinsics.e(dontAnimate, "RequestOptions()\n       \u2026\n        .dontTransform()");
        this.requestOptions = (RequestOptions) dontAnimate;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainCatHolder catHolder = (MainCatHolder) holder;
        Intrinsics.f(catHolder, "holder");

        HomeTabBinding binding = catHolder.binding;
        // Absolute position keeps the item in line with where the holder currently sits.
        MasteAllCatTable item = (MasteAllCatTable) this.getItem(catHolder.getAbsoluteAdapterPosition());
        binding.tabTitle.setText(item.getName());
        String image = item.getImage();
        // A null or empty image falls back to a fixed default image, so no tile is left without an
        // icon.
        if (image == null || image.length() == 0) {
            // Categories without an image show a default one
            Glide.f(context).p("https://s3.example/assets.example/app_1/home_tabs/1043918_bookshelf.png").a(requestOptions)
                    .M(binding.tabIcon);
        } else if (StringsKt.a(item.getImage().toString(), ".gif", true)) {
            // The ".gif" test ignores case; GIF images skip the shared request options.
            Glide.f(context).m().O(item.getImage()).M(binding.tabIcon);
        } else {
            Glide.f(context).p(item.getImage()).a(requestOptions).M(binding.tabIcon);
        }

        ElasticLayout parentCard = binding.elasticLayout;
        Intrinsics.e(parentCard, "parentCard");
        AppExtensions.setOnSafeClickListener(parentCard, 500L, new MainCatClickAction(this, item));
        ColorsModel colors = item.getColors();
        // With no colors the background is not set, so a recycled holder may keep the previous
        // item's gradient. Unlike the tab adapters, a bad color string here is not caught and will
        // throw out of the bind.
        if (colors != null) {
            Intrinsics.e(colors, "colors");
            binding.parentLayout.setBackground(new RoundedGradientDrawable(Color.parseColor(colors.getTop()), Color.parseColor(colors.getBottom())));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.f(parent, "parent");
        HomeTabBinding within1 = HomeTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.e(within1, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new MainCatHolder(within1);
    }
}
