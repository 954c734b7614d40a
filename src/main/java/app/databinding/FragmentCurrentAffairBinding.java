package app.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The current-affairs screen (layout fragment_current_affair): subject chips (rvMainCategory),
 * topic chips (rvCategory), the paged list (rvCurrentAffair), its loader and the no-data block.
 * CurrentAffairFragment finds the views itself.
 */
public final class FragmentCurrentAffairBinding {
    /**
     * Private, unlike the other views; it is read through getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ProgressBar idPBLoading;

    @NonNull
    public final NoDataBinding nodata;

    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final RecyclerView rvCurrentAffair;

    @NonNull
    public final RecyclerView rvMainCategory;

    /**
     * Nothing is looked up here. The caller passes the views it found, with nodata already bound
     * over the included block.
     */
    public FragmentCurrentAffairBinding(RelativeLayout root, @NonNull ProgressBar idPBLoading,
            @NonNull NoDataBinding nodata, @NonNull RecyclerView rvCategory,
            @NonNull RecyclerView rvCurrentAffair, @NonNull RecyclerView rvMainCategory) {
        this.root = root;
        this.idPBLoading = idPBLoading;
        this.nodata = nodata;
        this.rvCategory = rvCategory;
        this.rvCurrentAffair = rvCurrentAffair;
        this.rvMainCategory = rvMainCategory;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
