/*
 * Holds typed references to the views of the query thread. inflate builds the layout and hands it
 * to bind, which fetches six children by id. The third child is an included block; it is wrapped
 * in its own DescRefreshBinding, so its inner views are reached through noDataFound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * A help-desk query's thread (layout comments): the query's title and time, the replies (or the
 * no-reply block) and the message box with its send button.
 */
public final class CommentsBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView queryTitle;
    @NonNull
    public final TextView queryTime;
    /**
     * A nested binding around the included layout rather than a raw view.
     */
    @NonNull
    public final DescRefreshBinding noDataFound;
    @NonNull
    public final RecyclerView rvQuery;
    @NonNull
    public final EditText etMessage;
    @NonNull
    public final ImageView sendIcon;

    public CommentsBinding(@NonNull LinearLayout root, @NonNull TextView queryTitle,
            @NonNull TextView queryTime, @NonNull DescRefreshBinding noDataFound,
            @NonNull RecyclerView rvQuery, @NonNull EditText etMessage, @NonNull ImageView sendIcon) {
        this.root = root;
        this.queryTitle = queryTitle;
        this.queryTime = queryTime;
        this.noDataFound = noDataFound;
        this.rvQuery = rvQuery;
        this.etMessage = etMessage;
        this.sendIcon = sendIcon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent keeps its layout params; the view is added only when
        // attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.comments, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CommentsBinding bind(@NonNull View view) {
        View[] views = ViewUtils.requireViews(view, R.id.queryTitle, R.id.queryTime, R.id.noDataFound,
                R.id.rvQuery, R.id.etMessage, R.id.sendIcon);
        // views[2] goes through DescRefreshBinding.bind rather than a cast; the rest are cast by
        // their index in the id list above.
        return new CommentsBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1],
                DescRefreshBinding.bind(views[2]), (RecyclerView) views[3], (EditText) views[4],
                (ImageView) views[5]);
    }
}
