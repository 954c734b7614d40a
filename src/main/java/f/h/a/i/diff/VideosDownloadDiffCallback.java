package f.h.a.i.diff;

import com.myapp.android.table.VideosDownload;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff rule for VideosDownload rows: items match by video_id, and their contents match when
 * subject_name is equal. Any other field that changes is invisible to the diff and leaves the row
 * unchanged.
 */
public final class VideosDownloadDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        VideosDownload oldItem2 = (VideosDownload) oldItem;
        VideosDownload newItem2 = (VideosDownload) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        return Intrinsics.areEqual(oldItem2.getVideo_id(), newItem2.getVideo_id());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        VideosDownload oldItem2 = (VideosDownload) oldItem;
        VideosDownload newItem2 = (VideosDownload) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        // Content equality looks only at subject_name, not at any other video field, so those
        // fields can change without a rebind.
        return Intrinsics.areEqual(oldItem2.getSubject_name(), newItem2.getSubject_name());
    }
}
