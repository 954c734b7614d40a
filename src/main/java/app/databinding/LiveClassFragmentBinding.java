/*
 * Inflates a fragment layout and exposes its views as final fields, wrapping an included
 * empty-state layout as a NoDataBinding. inflate looks up each required view by ID in a fixed
 * order and builds the binding only when all thirteen are found. Before each lookup it records the
 * ID in a local variable, so when one is missing the error names exactly that view. The
 * constructor just stores the found views, several of them under new field names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.R;

public final class LiveClassFragmentBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView allText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RelativeLayout monthlyLayout;

    @NonNull
    public final TextView monthlyText;

    @NonNull
    public final NoDataBinding noData;

    @NonNull
    public final LinearLayout questionLayout;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final RelativeLayout todayLayout;

    @NonNull
    public final TextView todayText;

    @NonNull
    public final RelativeLayout weeklyLayout;

    @NonNull
    public final TextView weeklyText;

    /**
     * Parameter names follow the layout IDs and are renamed on storage: all becomes contentLayout,
     * allTitle becomes allText, idPBLoading becomes progress, liveclass becomes list and montly
     * becomes monthlyLayout.
     */
    public LiveClassFragmentBinding(@NonNull RelativeLayout root,
                                     @NonNull RelativeLayout all, @NonNull TextView allTitle,
                                     @NonNull ProgressBar idPBLoading,
                                     @NonNull RecyclerView liveclass,
                                     @NonNull RelativeLayout montly, @NonNull TextView montlyText,
                                     @NonNull NoDataBinding noDataFoundLayout,
                                     @NonNull LinearLayout questionLayout,
                                     @NonNull SwipeRefreshLayout swipeContainer,
                                     @NonNull RelativeLayout today, @NonNull TextView todayText,
                                     @NonNull RelativeLayout weekly, @NonNull TextView weeklyText) {
        this.root = root;
        this.contentLayout = all;
        this.allText = allTitle;
        this.progress = idPBLoading;
        this.list = liveclass;
        this.monthlyLayout = montly;
        this.monthlyText = montlyText;
        // Stores the wrapper for the included layout, not the included root view itself.
        this.noData = noDataFoundLayout;
        this.questionLayout = questionLayout;
        this.swipeContainer = swipeContainer;
        this.todayLayout = today;
        this.todayText = todayText;
        this.weeklyLayout = weekly;
        this.weeklyText = weeklyText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that inflate passed in as the root.
        return root;
    }

    @NonNull
    public static LiveClassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot false returns the layout's own root, which the
        // caller must attach. The root's layout parameters are not built against any parent here.
        View rootView = inflater.inflate(R.layout.fragment_frament_liveclass, null, false);
        // Holds the ID being looked up at each step, so after a failed check it names the first
        // missing view.
        int id;
        // The labeled block lets any failed check fall through to the error code below, while the
        // success path returns from inside it.
        missingId:
        {
            id = R.id.all;
            RelativeLayout all = rootView.findViewById(R.id.all);
            // Each check guards the next lookup. For example, if all is found but all_text is not,
            // id still holds R.id.all_text when control leaves the block.
            if (all != null) {
                id = R.id.all_text;
                TextView allTitle = rootView.findViewById(R.id.all_text);
                if (allTitle != null) {
                    id = R.id.idPBLoading;
                    ProgressBar idPBLoading = rootView.findViewById(R.id.idPBLoading);
                    if (idPBLoading != null) {
                        id = R.id.liveclass;
                        RecyclerView liveclass = rootView.findViewById(R.id.liveclass);
                        if (liveclass != null) {
                            id = R.id.monthly;
                            RelativeLayout montly = rootView.findViewById(R.id.monthly);
                            if (montly != null) {
                                id = R.id.montly_text;
                                TextView montlyText = rootView.findViewById(R.id.montly_text);
                                if (montlyText != null) {
                                    id = R.id.noDataFoundLayout;
                                    // The included layout is fetched as a plain View and wrapped
                                    // with NoDataBinding.bind before the next lookup.
                                    View noDataFoundLayout = rootView.findViewById(R.id.noDataFoundLayout);
                                    if (noDataFoundLayout != null) {
                                        NoDataBinding binding_noDataFoundLayout = NoDataBinding.bind(noDataFoundLayout);
                                        id = R.id.questionLayout;
                                        LinearLayout questionLayout = rootView.findViewById(R.id.questionLayout);
                                        if (questionLayout != null) {
                                            id = R.id.swipe_container;
                                            SwipeRefreshLayout swipeContainer = rootView.findViewById(R.id.swipe_container);
                                            if (swipeContainer != null) {
                                                id = R.id.today;
                                                RelativeLayout today = rootView.findViewById(R.id.today);
                                                if (today != null) {
                                                    id = R.id.today_text;
                                                    TextView todayText = rootView.findViewById(R.id.today_text);
                                                    if (todayText != null) {
                                                        id = R.id.weekly;
                                                        RelativeLayout weekly = rootView.findViewById(R.id.weekly);
                                                        if (weekly != null) {
                                                            id = R.id.weekly_text;
                                                            TextView weeklyText = rootView.findViewById(R.id.weekly_text);
                                                            if (weeklyText != null) {
                                                                // Casts the inflated root to RelativeLayout; a
                                                                // different root type would throw ClassCastException
                                                                // here.
                                                                return new LiveClassFragmentBinding((RelativeLayout) rootView,
                                                                        all, allTitle, idPBLoading, liveclass,
                                                                        montly, montlyText, binding_noDataFoundLayout,
                                                                        questionLayout, swipeContainer, today, todayText,
                                                                        weekly, weeklyText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name so the message shows the view's ID name. If
        // several views are missing, only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with NullPointerException rather than returning null, so callers never receive a
        // partly bound result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
