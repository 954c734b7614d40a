/*
 * Holds the feed screen's list, paging loader and no-data block as typed fields. inflate inflates
 * fragment_feeds and hands the result to bind, which looks up each child on the new root and binds
 * the included no-data layout into its own NoDataBinding.
 */
package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.databinding.NoDataBinding;

/**
 * The feed screen (layout fragment_feeds): the post list, the paging loader and the no-data block.
 */
public final class FragmentFeedsBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RecyclerView feedRecyerlview;

    @NonNull
    public final ProgressBar idPBLoading;

    @NonNull
    public final NoDataBinding nodata;

    private FragmentFeedsBinding(@NonNull RelativeLayout root, @NonNull RecyclerView feedRecyerlview,
            @NonNull ProgressBar idPBLoading, @NonNull NoDataBinding nodata) {
        this.root = root;
        this.feedRecyerlview = feedRecyerlview;
        this.idPBLoading = idPBLoading;
        this.nodata = nodata;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFeedsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns parent rather than the new layout,
        // and bind then casts parent to RelativeLayout; false is the value that yields this
        // layout's own root.
        return bind(inflater.inflate(R.layout.fragment_feeds, parent, attachToParent));
    }

    @NonNull
    public static FragmentFeedsBinding bind(@NonNull View view) {
        return new FragmentFeedsBinding((RelativeLayout) view, view.findViewById(R.id.feedRecyerlview),
                view.findViewById(R.id.idPBLoading), NoDataBinding.bind(view.findViewById(R.id.nodata)));
    }
}
