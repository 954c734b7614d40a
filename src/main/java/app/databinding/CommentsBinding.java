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
        View view = inflater.inflate(R.layout.comments, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CommentsBinding bind(@NonNull View view) {
        return new CommentsBinding((LinearLayout) view, view.findViewById(R.id.queryTitle),
                view.findViewById(R.id.queryTime), DescRefreshBinding.bind(view.findViewById(R.id.noDataFound)),
                view.findViewById(R.id.rvQuery), view.findViewById(R.id.etMessage),
                view.findViewById(R.id.sendIcon));
    }
}
