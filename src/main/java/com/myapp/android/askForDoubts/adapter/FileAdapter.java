/*
 * Shows attached media files in a RecyclerView, with images loaded through Glide and every other
 * file type shown with a fixed document icon. The adapter keeps the caller's list by reference, so
 * addMediaFile and removeFile change that same list and then redraw every row. Tapping an item's
 * remove view deletes its file from disk, when the file exists, and drops its entry from the list.
 */
package com.myapp.android.askForDoubts.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AvatarBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;
import com.myapp.android.model.MediaFile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    /**
     * Held by reference, so whoever built the adapter sees each add and removal made here.
     */
    public List<MediaFile> mediaFiles;
    public Context context;

    public FileAdapter(List<MediaFile> mediaFiles, Context context) {
        this.mediaFiles = mediaFiles;
        this.context = context;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_adapter, parent, false);
        // Binds the item's views, failing with the id of the first one missing from the layout
        int missingId = R.id.cross_image;
        ImageView crossImage = view.findViewById(R.id.cross_image);
        if (crossImage != null) {
            missingId = R.id.image;
            RoundedImageView image = view.findViewById(R.id.image);
            if (image != null) {
                return new FileViewHolder(new AvatarBinding((RelativeLayout) view, crossImage, image));
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void removeFile(int index, MediaFile mediaFile) {
        // The index picks the list entry, while mediaFile supplies the path on disk. The entry is
        // removed from the list whether or not the deletion succeeds.
        if (new File(mediaFile.getFile()).exists())
            new File(mediaFile.getFile()).delete();
        mediaFiles.remove(index);
        // Every row is redrawn, not only the removed one, so the rows after it rebind at their
        // shifted positions.
        notifyDataSetChanged();
    }


    @SuppressLint("NotifyDataSetChanged")
    public void addMediaFile(MediaFile mediaFile) {
        mediaFiles.add(mediaFile);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mediaFiles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        holder.setData(mediaFiles.get(position));
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public AvatarBinding binding;

        public FileViewHolder(AvatarBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        public void setData(MediaFile mediaFile) {
            // The type test ignores case and handles a null type; any type other than "image" gets
            // the pdf drawable.
            if (mediaFile.getFile_type() != null && mediaFile.getFile_type().equalsIgnoreCase("image")) {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.placeholder_16_9)
                        .error(R.mipmap.placeholder_16_9);
                Glide.with(context).load(mediaFile.getFile())
                        .apply(requestOptions)
                        .into(binding.avatar);
            } else binding.avatar.setImageResource(R.drawable.pdf);

            binding.image.setOnClickListener(v -> {
                // The position is read when the click happens rather than at bind time, because
                // removals shift the rows. NO_POSITION means this holder is no longer tied to an
                // item, so the click does nothing.
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                removeFile(position, mediaFile);
            });
        }
    }
}
