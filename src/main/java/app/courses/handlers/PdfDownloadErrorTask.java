/*
 * Shows the download-failure state on the PDF viewer: it hides the downloadPdf view, dismisses the
 * shared progress dialog and shows an error toast.
 */
package app.courses.handlers;

import android.app.ProgressDialog;
import android.view.View;

import com.myapp.android.courses.activity.PdfViewerLocale;

import app.databinding.PdfScreenBinding;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class PdfDownloadErrorTask implements Runnable {
    public final PdfViewerLocale activity;

    public PdfDownloadErrorTask(PdfViewerLocale pdfViewerLocale) {
        activity = pdfViewerLocale;
    }

    @Override
    public final void run() {
        PdfViewerLocale activity2 = activity;
        ProgressDialog progressDialog = PdfViewerLocale.progressDialog;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        PdfScreenBinding pdfScreenBinding = activity2.binding;
        // checkNotNull throws if binding is null, so this must run while the activity's view
        // binding is set. In that case the dialog stays open, because it is dismissed only
        // afterwards.
        Intrinsics.checkNotNull(pdfScreenBinding);
        View view = pdfScreenBinding.downloadPdf;
        Intrinsics.checkNotNullExpressionValue(view, "binding.downloadPdf");
        view.setVisibility(View.GONE);
        AppUtils.dismissDialog();
        AppExtensions.showToast(activity2, "File Downloading Error");
    }
}
