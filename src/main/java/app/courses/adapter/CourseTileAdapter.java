/*
 * Shows one card per TileModel in the supplied list, each with the tile's name and a fixed default
 * image. onCreateViewHolder inflates the tile layout and builds a MaterialTileBinding by hand,
 * failing fast if a required view is absent. onBindViewHolder then fills that binding for a
 * position and attaches a TileClickListener built from the item and this adapter. The list is kept
 * as the reference passed in, so the item count and bound items follow whatever that list holds
 * when RecyclerView asks.
 */
package app.courses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MaterialTileBinding;

import com.google.android.material.card.MaterialCardView;
import com.myapp.android.R;
import com.myapp.android.courses.modal.TileModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CourseTileAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Kept by reference and not copied; getItemCount and onBindViewHolder both index into it, so
     * RecyclerView only sees a change to the list after a matching notify call.
     */
    public final List<TileModel> tiles;
    public final String mainCourseId;

    public CourseTileAdapter(
            Context context,
            List<TileModel> tileList,
            String mainCourseId
    ) {
        // Each argument goes through Kotlin's Intrinsics check, which throws NullPointerException
        // naming the parameter, so no field is ever null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tileList, "tileList");
        Intrinsics.checkNotNullParameter(mainCourseId, "mainCourseId");
        this.context = context;
        tiles = tileList;
        this.mainCourseId = mainCourseId;
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast relies on onCreateViewHolder, which only returns TileViewHolder; the item check
        // below throws if the list holds null at this position.
        final TileViewHolder holder = (TileViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        final TileModel tileItem = tiles.get(position);
        Intrinsics.checkNotNullParameter(tileItem, "tileItem");
        // The same drawable serves as image, placeholder and error case, so the icon never depends
        // on the tile's data.
        com.bumptech.glide.Glide.with(context)
                .load(R.drawable.subject_default)
                .placeholder(R.drawable.subject_default)
                .error(R.drawable.subject_default)
                .into(holder.binding.icon);
        holder.binding.label.setText(tileItem.getTile_name());

        holder.binding.secondCard.setOnClickListener(new TileClickListener(tileItem, this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wild_course_tile_item, parent, false);
        MaterialCardView card = (MaterialCardView) view;
        // Tracks which required view is missing for the error message
        int missingId = R.id.tile_image;
        // missingId moves to tile_title only after the image is found, so a missing image makes
        // the error name tile_image, while a missing title alone makes it name tile_title.
        ImageView tileImage = (ImageView) view.findViewById(R.id.tile_image);
        if (tileImage != null) {
            missingId = R.id.tile_title;
            TextView tileTitle = (TextView) view.findViewById(R.id.tile_title);
            if (tileTitle != null) {
                MaterialTileBinding binding = new MaterialTileBinding((MaterialCardView) view, card, tileImage, tileTitle);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
                return new TileViewHolder(binding);
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the numeric id
        // into its full resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the binding so onBindViewHolder can reach the icon, label and card without repeating
     * findViewById; the holder's item view is the binding's firstCard.
     */
    public final class TileViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTileBinding binding;

        public TileViewHolder(MaterialTileBinding binding) {
            super(binding.firstCard);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

}
