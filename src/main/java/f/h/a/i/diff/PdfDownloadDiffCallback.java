/*
 * Tells DiffUtil how to compare downloaded-PDF rows, keyed by subject. Two rows are the same item
 * when their subject_id matches, and their contents are unchanged when their subject_name matches;
 * both checks are null-safe. A row whose other fields change while its subject name stays the same
 * is not rebound.
 */
package f.h.a.i.diff;

import com.myapp.android.table.PDFdownloadTable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class PdfDownloadDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        PDFdownloadTable oldItem2 = (PDFdownloadTable) oldItem;
        PDFdownloadTable newItem2 = (PDFdownloadTable) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        return Intrinsics.areEqual(oldItem2.getSubject_id(), newItem2.getSubject_id());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        PDFdownloadTable oldItem2 = (PDFdownloadTable) oldItem;
        PDFdownloadTable newItem2 = (PDFdownloadTable) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        return Intrinsics.areEqual(oldItem2.getSubject_name(), newItem2.getSubject_name());
    }
}
