/*
 * Runs when a PDF cannot be rendered. It closes the shared dialog, hides the download view and
 * shows an error toast. The steps match PdfDownloadErrorRunnable except for the message and the
 * order: here the dialog is closed before the binding is read.
 */
package app.courses.handlers;

import android.view.View;

import com.myapp.android.courses.activity.PdfScreen;

import app.databinding.PdfScreenBinding;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class PdfRenderErrorRunnable implements Runnable {

    public final PdfScreen pdfScreen;

    public PdfRenderErrorRunnable(PdfScreen pdfScreen) {
        this.pdfScreen = pdfScreen;
    }

    @Override
    public final void run() {

        PdfScreen screen = this.pdfScreen;

        Intrinsics.checkNotNullParameter(screen, "this$0");

        AppUtils.dismissDialog();

        PdfScreenBinding binding = screen.binding;

        // Throws if the screen's binding is still null, after the dialog has already been closed.
        Intrinsics.checkNotNull(binding);

        View downloadPdf = binding.downloadPdf;

        Intrinsics.checkNotNullExpressionValue(downloadPdf, "binding.downloadPdf");

        downloadPdf.setVisibility(View.GONE);

       AppExtensions.showToast(screen, "PDF Rendering Error..");
    }
}
