/*
 * Runs when a PDF download fails. It hides the download view in the screen's binding, closes the
 * shared dialog and shows a toast reporting the error. It reads screen.binding when it runs, so
 * the binding must be set by then or the null check throws.
 */
package app.courses.handlers;

import android.view.View;

import com.myapp.android.courses.activity.PdfScreen;

import app.databinding.PdfScreenBinding;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class PdfDownloadErrorRunnable implements Runnable {

    public final PdfScreen pdfScreen;

    public PdfDownloadErrorRunnable(PdfScreen pdfScreen) {
        this.pdfScreen = pdfScreen;
    }

    @Override
    public final void run() {

        PdfScreen screen = this.pdfScreen;
        Intrinsics.checkNotNullParameter(screen, "this$0");

        PdfScreenBinding binding = screen.binding;

        Intrinsics.checkNotNull(binding);

        View downloadPdf = binding.downloadPdf;

        Intrinsics.checkNotNullExpressionValue(downloadPdf, "binding.downloadPdf");

        downloadPdf.setVisibility(View.GONE);

        AppUtils.dismissDialog();

        AppExtensions.showToast((PdfScreen)screen, "File Downloading Error");
    }
}
