/*
 * Shows a list of course coupons in a bottom sheet and reports the one the user taps. The caller
 * passes the coupons and a callback to the two-argument constructor. onCreateView inflates the
 * layout and builds the binding from its two required child views. onViewCreated then attaches a
 * vertical list whose adapter gets a wrapper callback. Tapping a coupon dismisses the sheet first
 * and then forwards the chosen Available to the caller's callback.
 */
package app.coupon.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.myapp.android.R;
import com.myapp.android.coupon.models.Available;
import com.myapp.android.coupon.models.CoursesCoupon;

import app.coupon.list.CouponAdapter;
import app.databinding.RecyclerContainerBinding2;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CouponListSheet extends BottomSheetDialogFragment {

    /**
     * Stored as the same list object the caller passed, and handed unchanged to the adapter in
     * onViewCreated.
     */
    public final List<CoursesCoupon> coupons;
    public final Function1<Available, Unit> onCouponSelected;
    /**
     * Set in onCreateView and read in onViewCreated, so it is null until the view has been built.
     */
    public RecyclerContainerBinding2 binding;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /** The form the fragment manager recreates; a recreated sheet closes in onCreate. */
    public CouponListSheet() {
        this(new ArrayList<>(), selected -> Unit.INSTANCE);
    }

    public CouponListSheet(
            List<? extends CoursesCoupon> coupons,
            Function1<? super Available, Unit> onCouponSelected
    ) {
        super();
        Intrinsics.checkNotNullParameter(coupons, "coursesCouponList");
        Intrinsics.checkNotNullParameter(onCouponSelected, "callback");
        // The unchecked casts only narrow the wildcard types; the same list and function objects
        // are stored.
        this.coupons = (List<CoursesCoupon>) coupons;
        this.onCouponSelected = (Function1<Available, Unit>) onCouponSelected;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set here, before the dialog is created, for it to take effect.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeTransparent);
        this.setCancelable(true);
        // The dialog may not exist yet at this point, hence the null check; the fragment-level
        // setting above applies once the dialog is created.
        final Dialog dialog = this.getDialog();
        if (dialog != null) dialog.setCancelable(true);
        // A sheet recreated after a rotation has lost its coupons and its callback.
        if (savedInstanceState != null) this.dismiss();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, because the fragment adds the returned root to the container
        // itself.
        View rootView = inflater.inflate(R.layout.coupoun_list, container, false);
        // id always holds the view currently being looked up, so a failed lookup can name the
        // missing view in the exception below.
        int id = R.id.coupon_rv;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
        if (recyclerView != null) {
            id = R.id.tv_header;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView != null) {
                // The root is cast to RelativeLayout, so the layout's root element must be of that
                // type.
                RecyclerContainerBinding2 binding = new RecyclerContainerBinding2(
                        (RelativeLayout) rootView,
                        recyclerView,
                        textView
                );
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
                this.binding = binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                RelativeLayout root = binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        // Reached only when either child view is absent. For example, if tv_header is missing, id
        // still holds R.id.tv_header, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(
            @NotNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Depends on the binding set in onCreateView, which the fragment runs before this method.
        RecyclerView recyclerView = binding.itemList;
        Context context1 = this.requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context1));
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Function1<Available, Unit> selectCoupon = new Function1<Available, Unit>() {
            @Override
            public Unit invoke(Available selectCoupon) {
                Intrinsics.checkNotNullParameter(selectCoupon, "selectCoupon");
                // Handle the selected coupon and pass it to the onCouponSelected handler
                CouponListSheet.this.dismiss();
                onCouponSelected.invoke(selectCoupon);
                return Unit.INSTANCE;
            }
        };

        ListAdapter<CoursesCoupon, CouponAdapter.CouponViewHolder> adapter =
                new CouponAdapter(context, selectCoupon);
        binding.itemList.setAdapter(adapter);
        // The list is passed as is; an empty coupon list shows no rows.
        adapter.submitList(coupons);
    }

}
