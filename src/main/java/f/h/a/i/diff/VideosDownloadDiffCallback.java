package f.h.a.i.diff;

import android.os.Bundle;

import com.myapp.android.table.VideosDownload;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff rule for VideosDownload rows: items match by video_id, and their contents match when
 * subject_name and the download's progress (size, percentage, status) are equal. A progress change
 * is handed to the row as a payload Bundle of those three values.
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
        return Intrinsics.areEqual(oldItem2.getSubject_name(), newItem2.getSubject_name())
                && Intrinsics.areEqual(oldItem2.getLengthInMb(), newItem2.getLengthInMb())
                && Intrinsics.areEqual(oldItem2.getPercentage(), newItem2.getPercentage())
                && Intrinsics.areEqual(oldItem2.getVideo_status(), newItem2.getVideo_status());
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        VideosDownload newItem2 = (VideosDownload) newItem;
        Bundle payload = new Bundle();
        payload.putString("lengthInMb", newItem2.getLengthInMb());
        payload.putInt("percentage", newItem2.getPercentage() == null ? 0 : newItem2.getPercentage());
        payload.putString("video_status", newItem2.getVideo_status());
        return payload;
    }
}
