/*
 * Click handler for a downloaded PDF row. It builds the expected local file path from the
 * Activity's external pictures directory, the current MyApp.userFolder and the item's id, then
 * starts PdfViewerLocale with the item's details if the file exists or shows a toast if it
 * doesn't. A different userFolder therefore checks a different file.
 */
package app.pdf.download.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import app.util.AppUtils;

import com.myapp.android.courses.activity.PdfViewerLocale;
import com.myapp.android.table.PDFdownloadTable;
import com.myapp.android.utils.MyApp;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import app.extensions.AppExtensions;

public final class PdfOpenClickAction extends Lambda implements Function1 {
    public final PdfListAdapter adapter;
    public final PDFdownloadTable item;

    public PdfOpenClickAction(PdfListAdapter pdfListAdapter, PDFdownloadTable pDFdownloadTable) {
        super(1);
        adapter = pdfListAdapter;
        item = pDFdownloadTable;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // getExternalFilesDir returns null when shared storage is unavailable, and checkNotNull
        // then throws before any path is built.
        File externalFilesDir = this.adapter.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Intrinsics.checkNotNull(externalFilesDir);
        // opens the downloaded copy only if it is still on the device
        String path = externalFilesDir.getAbsolutePath() + "/brightlearnhub/" + MyApp.userFolder + "/.Pdf/" + this.item.getPdf_id()
                + ".pdf";
        // For id 42 the checked file ends in /.Pdf/42.pdf under the user folder, so the file is
        // named by id, not by the PDF's title.
        if (new File(path).exists()) {
            Activity activity = this.adapter.context;
            Intent intent = new Intent(activity, PdfViewerLocale.class);
            PDFdownloadTable pDFdownloadTable = this.item;
            intent.putExtra("id", pDFdownloadTable.getPdf_id());
            // The viewer gets an empty url together with is_download true, and receives the id,
            // name and course id from the stored row.
            intent.putExtra("url", "");
            intent.putExtra("pdf_name", pDFdownloadTable.getPdf_name());
            intent.putExtra("is_download", true);
            intent.putExtra("course_id", pDFdownloadTable.getPdf_courseid());
            AppUtils.startActivityWithAnim(intent, this.adapter.context);
        } else {
            AppExtensions.showToast(this.adapter.context, "Pdf Not Found..");
        }
        return Unit.INSTANCE;
    }
}
