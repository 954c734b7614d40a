/*
 * Shows one query's thread through a ListAdapter. Each bind picks the author label from is_admin,
 * sets the message text, and turns the create date from Unix seconds into a relative age.
 * ReplyDiff matches messages by id and redraws one only when its text or date changes.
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
import com.myapp.android.helpDesk.model.HelpDeskReply;

import java.util.Objects;

import app.util.AppUtils;

/**
 * The messages of one help-desk query, oldest first: who wrote each (the support team or the
 * user), its text and when.
 */
public class HelpDeskReplyAdapter extends ListAdapter<HelpDeskReply, HelpDeskReplyAdapter.ReplyHolder> {
    /**
     * Used only to look up the author labels.
     */
    private final Context context;

    public HelpDeskReplyAdapter(Context context) {
        super(new ReplyDiff());
        this.context = context;
    }

    @NonNull
    @Override
    public ReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReplyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.help_desk_reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyHolder holder, int position) {
        HelpDeskReply reply = getItem(position);
        // Only exactly "1" names the support team. "0", null or any other value is labelled as the
        // user's own reply.
        holder.author.setText(context.getString("1".equals(reply.getIsAdmin()) ? R.string.support_team : R.string.reply_by_you));
        holder.text.setText(reply.getText());
        // createDate must be numeric seconds, and a null or unparsable value throws while binding.
        holder.time.setText(AppUtils.timeAgo(Long.parseLong(reply.getCreateDate()) * 1000));
    }

    static final class ReplyHolder extends RecyclerView.ViewHolder {
        final TextView author;
        final TextView text;
        final TextView time;

        ReplyHolder(View view) {
            super(view);
            author = view.findViewById(R.id.replyAuthor);
            text = view.findViewById(R.id.replyText);
            time = view.findViewById(R.id.replyTime);
        }
    }

    private static final class ReplyDiff extends DiffUtil.ItemCallback<HelpDeskReply> {
        @Override
        public boolean areItemsTheSame(@NonNull HelpDeskReply oldItem, @NonNull HelpDeskReply newItem) {
            // The same instance always matches. Otherwise the ids must be equal and the old one
            // non-null, so two distinct messages without ids count as different items.
            return oldItem == newItem || (oldItem.getId() != null && oldItem.getId().equals(newItem.getId()));
        }

        @Override
        public boolean areContentsTheSame(@NonNull HelpDeskReply oldItem, @NonNull HelpDeskReply newItem) {
            // The author is not compared, so a reply whose is_admin value alone changes is not
            // redrawn.
            return Objects.equals(oldItem.getText(), newItem.getText())
                    && Objects.equals(oldItem.getCreateDate(), newItem.getCreateDate());
        }
    }
}
