/*
 * Tells the list differ how to match downloaded PDF rows. Both checks compare only getPdf_id with
 * Intrinsics.areEqual, which also treats two null ids as equal.
 */
package app.pdf.download.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.table.PDFdownloadTable;

import kotlin.jvm.internal.Intrinsics;

public final class PdfDownloadDiffCallback extends DiffUtil.ItemCallback<PDFdownloadTable> {
    @Override
    public boolean areContentsTheSame(PDFdownloadTable oldTable, PDFdownloadTable newTable) {
        PDFdownloadTable oldItem = oldTable;
        PDFdownloadTable newItem = newTable;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getPdf_id(), newItem.getPdf_id());
    }

    @Override
    public boolean areItemsTheSame(PDFdownloadTable oldTable, PDFdownloadTable newTable) {
        PDFdownloadTable oldItem = oldTable;
        PDFdownloadTable newItem = newTable;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getPdf_id(), newItem.getPdf_id());
    }
}
