/*
 * Tells DiffUtil how to compare VideosDownload rows in a subject's video list. Identity is
 * video_id and content equality is subject_name only, both compared null-safely. A change to a
 * video's download size, progress or status, with the same subject name, does not trigger a
 * rebind.
 */
package f.h.a.i.diff;

import com.myapp.android.table.VideosDownload;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectVideosDiffCallback extends DiffUtil.ItemCallback {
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
        return Intrinsics.areEqual(oldItem2.getSubject_name(), newItem2.getSubject_name());
    }
}
