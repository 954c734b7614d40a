/*
 * Shows a list of tile models in a RecyclerView, one inflated tile card per entry.
 * onCreateViewHolder inflates the binding, and onBindViewHolder hands the model at that position
 * to the holder. The holder sets the label and wires a click on the inner card to the listener
 * given to the adapter. The list is kept by reference, so the item count and each binding follow
 * whatever that list holds when they run.
 */
package app.courses.tile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.courses.modal.TileModel;

import app.databinding.MaterialTileBinding;
import app.download.listener.TileListener;


import java.util.List;
import app.extensions.AppExtensions;

public final class TileAdapter extends RecyclerView.Adapter<TileAdapter.TileViewHolder> {

    public final List<TileModel> tiles;
    public final Context context;
    public final TileListener onTileItem;

    public TileAdapter(List<TileModel> tiles, Context context, TileListener onTileItem) {
        this.tiles = tiles;
        this.context = context;
        this.onTileItem = onTileItem;
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        MaterialTileBinding binding = MaterialTileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TileViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        holder.bindItem(tiles.get(position));
    }

    public final class TileViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTileBinding binding;

        public TileViewHolder(MaterialTileBinding binding) {
            // The holder's item view is the outer card, while the click is attached to the inner
            // second card.
            super(binding.firstCard);
            this.binding = binding;
        }

        public void bindItem(TileModel tileItem) {
            tileItem.getTile_name();
            // Every tile shows the same default drawable, which also serves as its placeholder and
            // error image.
            com.bumptech.glide.Glide.with(context).load(R.drawable.subject_default).placeholder(R.drawable.subject_default)
                    .error(R.drawable.subject_default).into(binding.icon);
            binding.label.setText(tileItem.getTile_name());

            // Click with the default delay
            AppExtensions.setOnSafeClickListener(binding.secondCard, new TileClickAction(TileAdapter.this, tileItem));
        }
    }
}
