/*
 * Shows a list of CoursesCoupon items in a RecyclerView, one row per item. Each row is inflated
 * from coupon_list_item, and its four child views are looked up by ID and wrapped in a
 * CouponListItemBinding that a CouponViewHolder keeps. Binding a row fills the title and image
 * from the item's Available coupon and attaches a click action that passes that coupon to the
 * callback given to the constructor. The ListAdapter base compares lists with CouponDiffCallback.
 */
package app.coupon.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.databinding.CouponListItemBinding;
import app.util.ViewUtils;

import com.myapp.android.R;
import com.myapp.android.coupon.models.Available;
import com.myapp.android.coupon.models.CoursesCoupon;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class CouponAdapter extends ListAdapter {
    public final Context context;
    /**
     * Called with the tapped row's coupon by CouponApplyClickAction; its Unit result is ignored.
     */
    public final Function1<Available, Unit> callback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewUtils.inflate(parent, R.layout.coupon_list_item, parent, false);
        // missingId always holds the ID being looked up, so the exception after the nested checks
        // names the first view that was not found.
        int missingId = R.id.applyBtn;
        Button applyBtn = (Button) view.findViewById(R.id.applyBtn);
        if (applyBtn != null) {
            missingId = R.id.applyCouponCvr;
            RelativeLayout applyCouponCvr = (RelativeLayout) view.findViewById(R.id.applyCouponCvr);
            if (applyCouponCvr != null) {
                missingId = R.id.iv_image;
                CircleImageView ivImage = (CircleImageView) view.findViewById(R.id.iv_image);
                if (ivImage != null) {
                    missingId = R.id.tv_coupon_title;
                    TextView tvCouponTitle = (TextView) view.findViewById(R.id.tv_coupon_title);
                    if (tvCouponTitle != null) {
                        // The cast assumes the layout's top view is a RelativeLayout; any other
                        // root type throws ClassCastException here.
                        RelativeLayout root = (RelativeLayout) view;
                        CouponListItemBinding binding = new CouponListItemBinding(root, applyBtn, applyCouponCvr, ivImage, tvCouponTitle);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                        return new CouponAdapter.CouponViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the message carries that view's
        // full resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponAdapter.CouponViewHolder viewHolder = (CouponAdapter.CouponViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        CoursesCoupon item = (CoursesCoupon) getItem(position);

        // A null item or a null coupon leaves the row untouched, so a recycled holder keeps the
        // title, image and click action it last showed.
        if (item != null) {
            Available couponData = item.getCoupon();
            if (couponData != null) {
                viewHolder.binding.tvCouponTitle.setText(couponData.getCoupon_title());
                // Glide caches both the fetched and the transformed image on disk, and shows the
                // launcher icon while loading and when the load fails.
                com.bumptech.glide.Glide.with(this.context).load(couponData.getImage()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .apply(((RequestOptions) ViewUtils.placeholderOptions(R.mipmap.ic_launcher_app)).error(R.mipmap.ic_launcher_app))
                        .into(viewHolder.binding.ivImage);
                View button = viewHolder.binding.applyBtn;
                Intrinsics.checkNotNullExpressionValue(button, "binding.applyBtn");
                // Visibility is set on every bind, so the button shows even if the layout or an
                // earlier use of this holder hid it.
                button.setVisibility(View.VISIBLE);

                Button apply = viewHolder.binding.applyBtn;
                Intrinsics.checkNotNullExpressionValue(apply, "binding.applyBtn");

                // A new action is built on each bind, capturing this row's coupon, so a recycled
                // holder reports the item it now shows.
                AppExtensions.setOnSafeClickListener(apply, new CouponApplyClickAction(this, couponData));
            }
        }
    }

    /**
     * The diff callback must go to super before the checks, because Java requires the super call
     * first.
     */
    public CouponAdapter(Context context, Function1<? super Available, Unit> callback) {
        super(new CouponDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = context;
        // A function that accepts a supertype of Available also accepts Available, so the
        // unchecked cast matches how the field is used.
        this.callback = (Function1<Available, Unit>) callback;
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the child views without calling findViewById
     * again.
     */
    public final class CouponViewHolder extends RecyclerView.ViewHolder {
        public final CouponListItemBinding binding;

        public CouponViewHolder(CouponListItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
