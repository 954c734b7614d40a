/*
 * Shows the rendering-failure state on the PDF viewer: it dismisses the shared progress dialog,
 * hides the downloadPdf view and shows an error toast.
 */
package app.courses.handlers;

import android.app.ProgressDialog;
import android.view.View;

import com.myapp.android.courses.activity.PdfViewerLocale;

import app.databinding.PdfScreenBinding;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class PdfRenderErrorTask implements Runnable {
    public final PdfViewerLocale activity;

    public PdfRenderErrorTask(PdfViewerLocale pdfViewerLocale) {
        activity = pdfViewerLocale;
    }

    @Override
    public final void run() {
        PdfViewerLocale activity2 = activity;
        ProgressDialog progressDialog = PdfViewerLocale.progressDialog;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // The dialog is dismissed before the binding check, so it closes even if a null binding
        // makes checkNotNull throw.
        AppUtils.dismissDialog();
        PdfScreenBinding pdfScreenBinding = activity2.binding;
        Intrinsics.checkNotNull(pdfScreenBinding);
        View view = pdfScreenBinding.downloadPdf;
        Intrinsics.checkNotNullExpressionValue(view, "binding.downloadPdf");
        view.setVisibility(View.GONE);
        AppExtensions.showToast(activity2, "PDF Rendering Error..");
    }
}
