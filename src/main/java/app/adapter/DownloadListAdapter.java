/*
 * Lists a lesson's download qualities as radio rows and keeps one choice across all of them.
 * onBindViewHolder checks only the row at selectedPosition. A tap on any row stores that row's
 * position and redraws every row, so the row checked before is cleared. The list belongs to the
 * caller and is only read here, by index.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.model.UrlObject;

import java.util.ArrayList;

/**
 * The qualities of the download sheet; a tap selects one (selectedPosition, NO_POSITION until
 * then), which DownloadOptionClick downloads.
 */
public final class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.QualityViewHolder> {
    public final Context context;
    public final ArrayList<UrlObject> urlObjects;
    /**
     * Stays NO_POSITION until the first tap, so no row is checked and a reader can tell that no
     * quality was picked yet.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public DownloadListAdapter(Context context, ArrayList<UrlObject> urlObjects) {
        this.context = context;
        this.urlObjects = urlObjects;
    }

    @Override
    public QualityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualityViewHolder(LayoutInflater.from(context).inflate(R.layout.download_quality_item, parent, false));
    }

    @Override
    public void onBindViewHolder(QualityViewHolder holder, int position) {
        UrlObject quality = urlObjects.get(position);
        // An empty size shows the title alone; otherwise the title, two spaces and the size, e.g.
        // title "720p" and size "45 MB" give "720p  45 MB".
        holder.quality.setText(quality.getSize().isEmpty() ? quality.getTitle() : quality.getTitle() + "  " + quality.getSize());
        holder.quality.setChecked(position == selectedPosition);
        // Each bind sets a new listener tied to the holder rather than to a fixed position, so a
        // recycled row reports the place it holds now.
        holder.itemView.setOnClickListener(new QualityClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return urlObjects.size();
    }

    public static final class QualityViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton quality;

        public QualityViewHolder(View view) {
            super(view);
            quality = view.findViewById(R.id.quality_option);
        }
    }

    /** Selects the tapped quality. */
    public static final class QualityClickListener implements View.OnClickListener {
        public final DownloadListAdapter adapter;
        public final QualityViewHolder holder;

        public QualityClickListener(DownloadListAdapter adapter, QualityViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time from the holder, not captured at bind, so it stays
            // right after rows shift.
            adapter.selectedPosition = holder.getAbsoluteAdapterPosition();
            // Redraws every row, not just the two that changed, so the next bind unchecks the old
            // choice and checks the new one.
            adapter.notifyDataSetChanged();
        }
    }
}
