/*
 * Click handler for a row's delete icon. It passes the holder's current absolute adapter position
 * and the bound item to the adapter's onPdfDelete callback through onPdfDownload.
 */
package app.pdf.download.ui;

import android.view.View;

import com.myapp.android.table.PDFdownloadTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PdfDeleteClickAction extends Lambda implements Function1 {
    public final PdfListAdapter adapter;
    public final PdfListAdapter.PdfViewHolder holder;
    public final PDFdownloadTable item;

    public PdfDeleteClickAction(PdfListAdapter pdfListAdapter, PdfListAdapter.PdfViewHolder pdfViewHolder, PDFdownloadTable pDFdownloadTable) {
        super(1);
        adapter = pdfListAdapter;
        holder = pdfViewHolder;
        item = pDFdownloadTable;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The position is read at click time, not at bind time, so it follows moves since binding.
        // It can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        this.adapter.onPdfDelete.onPdfDownload(this.holder.getAbsoluteAdapterPosition(), this.item);
        return Unit.INSTANCE;
    }
}
