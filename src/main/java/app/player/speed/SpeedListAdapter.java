/*
 * Shows the speed titles in a list: the entry whose isSelected is true gets colorAccent, the
 * others get download_text. A tap goes through a SpeedClickListener to the SpeedSelectionListener
 * as the row's position. The adapter itself never changes isSelected, so a new choice shows only
 * after the holder of the list updates it and notifies the adapter.
 */
package app.player.speed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.model.UrlObject;

import java.util.List;

/**
 * The playback speeds of the player's speed popup; the selected one is marked, and a tap reports
 * its position to the listener.
 */
public final class SpeedListAdapter extends RecyclerView.Adapter<SpeedListAdapter.SpeedViewHolder> {
    public final Context context;
    /**
     * The caller's list itself is kept, so a change to it appears only after a notify call on this
     * adapter.
     */
    public final List<UrlObject> speeds;
    public final SpeedSelectionListener listener;

    public SpeedListAdapter(Context context, List<UrlObject> speeds, SpeedSelectionListener listener) {
        this.context = context;
        this.speeds = speeds;
        this.listener = listener;
    }

    @Override
    public SpeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.speed_item, parent, false);
        return new SpeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpeedViewHolder holder, int position) {
        UrlObject speed = speeds.get(position);
        holder.title.setText(speed.getTitle());
        holder.title.setTextColor(ContextCompat.getColor(context,
                speed.isSelected() ? R.color.colorAccent : R.color.download_text));
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row.
        holder.itemView.setOnClickListener(new SpeedClickListener(listener, holder));
    }

    @Override
    public int getItemCount() {
        return speeds.size();
    }

    public static final class SpeedViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public SpeedViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.speedTitle);
        }
    }

    /** Reports the tapped row's current position. */
    public static final class SpeedClickListener implements View.OnClickListener {
        public final SpeedSelectionListener listener;
        public final SpeedViewHolder holder;

        public SpeedClickListener(SpeedSelectionListener listener, SpeedViewHolder holder) {
            this.listener = listener;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, not bind time, so it stays right after rows move.
            // RecyclerView gives NO_POSITION (-1) when the holder is no longer bound, and that
            // value is passed on unchecked.
            listener.selectSpeedPos(holder.getAbsoluteAdapterPosition());
        }
    }
}
