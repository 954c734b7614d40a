/*
 * Callback contract reporting a PDF download request together with its list position.
 */
package app.callback;

import com.myapp.android.table.PDFdownloadTable;

public interface PdfDownloadCallback {
    void onPdfDownload(int position , PDFdownloadTable pdf);
}
