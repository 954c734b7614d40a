/*
 * Lists the user's help-desk queries through a ListAdapter, so callers hand over whole lists and
 * QueryDiff works out which rows changed. Each bind reads one HelpDesk, turns its Unix-second time
 * into a relative age, derives an open or closed status from its close date, and attaches a row
 * listener that holds that query. The row listener reads clickListener when tapped, not when
 * bound, so a listener set after rows are shown still receives their taps.
 */
package com.myapp.android.helpDesk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.helpDesk.QueryClickListener;
import com.myapp.android.helpDesk.model.HelpDesk;

import java.util.Objects;

import app.util.AppUtils;

/**
 * The user's help-desk queries: title, type, when asked and whether still open; a tap opens the
 * query's thread through the click listener.
 */
public class HelpDeskAdapter extends ListAdapter<HelpDesk, HelpDeskAdapter.QueryHolder> {
    /**
     * Used only to look up the open and closed status strings.
     */
    private final Context context;
    /**
     * May stay null, and a tap on a row then does nothing.
     */
    private QueryClickListener clickListener;

    public HelpDeskAdapter(Context context) {
        super(new QueryDiff());
        this.context = context;
    }

    public void setClickListener(QueryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public QueryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QueryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.help_desk_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QueryHolder holder, int position) {
        HelpDesk query = getItem(position);
        holder.title.setText(query.getTitle());
        holder.category.setText(query.getCategory());
        // time must parse as whole seconds, and multiplying by 1000 gives milliseconds for
        // timeAgo; for example "1700000000" becomes 1700000000000. A null or non-numeric time
        // throws NumberFormatException while binding.
        holder.time.setText(AppUtils.timeAgo(Long.parseLong(query.getTime()) * 1000));
        // A null close date counts as open, just as "0" does, so a query without that field is
        // shown as open.
        boolean open = query.getCloseDate() == null || query.getCloseDate().equals("0");
        holder.status.setText(context.getString(open ? R.string.query_open : R.string.query_closed));
        // The selected state marks closed rows, so the row layout can style them differently.
        holder.status.setSelected(!open);
        // A new listener is made on every bind, so a tap carries the query this holder shows now
        // and not one it showed before it was recycled.
        holder.itemView.setOnClickListener(new QueryRowClickListener(this, query));
    }

    static final class QueryHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView category;
        final TextView time;
        final TextView status;

        QueryHolder(View view) {
            super(view);
            title = view.findViewById(R.id.queryTitle);
            category = view.findViewById(R.id.queryType);
            time = view.findViewById(R.id.queryTime);
            status = view.findViewById(R.id.queryStatus);
        }
    }

    private static final class QueryRowClickListener implements View.OnClickListener {
        private final HelpDeskAdapter adapter;
        private final HelpDesk query;

        QueryRowClickListener(HelpDeskAdapter adapter, HelpDesk query) {
            this.adapter = adapter;
            this.query = query;
        }

        @Override
        public void onClick(View view) {
            if (adapter.clickListener != null) {
                adapter.clickListener.onClickQuery(query);
            }
        }
    }

    private static final class QueryDiff extends DiffUtil.ItemCallback<HelpDesk> {
        @Override
        public boolean areItemsTheSame(@NonNull HelpDesk oldItem, @NonNull HelpDesk newItem) {
            // Rows are matched by id, so an edited query keeps its row and is only rebound. Two
            // null ids count as the same item.
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull HelpDesk oldItem, @NonNull HelpDesk newItem) {
            // Only the close date and the title are compared, so a change to the category or the
            // time alone leaves the row as it was drawn.
            return Objects.equals(oldItem.getCloseDate(), newItem.getCloseDate())
                    && Objects.equals(oldItem.getTitle(), newItem.getTitle());
        }
    }
}
