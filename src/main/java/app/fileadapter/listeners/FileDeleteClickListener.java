/*
 * Delete-button handler for one entry in the file adapter. It asks the adapter to remove the bound
 * media file at the holder's position.
 */
package app.fileadapter.listeners;

import android.view.View;

import com.myapp.android.askForDoubts.adapter.FileAdapter;
import com.myapp.android.model.MediaFile;

public final class FileDeleteClickListener implements View.OnClickListener {
  public final FileAdapter.FileViewHolder viewHolder;

  public final MediaFile mediaFile;

  public FileDeleteClickListener(FileAdapter.FileViewHolder viewHolder, MediaFile mediaFile) {
    this.viewHolder = viewHolder;
    this.mediaFile = mediaFile;
  }

  /**
   * The position is read when the click happens rather than when the holder was bound. It
   * therefore reflects items removed or added since binding.
   */
  @Override
  public final void onClick(View view) {
    // the adapter that owns the view holder
    ((FileAdapter) this.viewHolder.getBindingAdapter()).removeFile(this.viewHolder.getAbsoluteAdapterPosition(), this.mediaFile);
  }
}
