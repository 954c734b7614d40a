/*
 * Reacts when the PDF loading dialog is cancelled by showing the pdfloadingerror text as a toast
 * and cancelling the running download task.
 */
package app.courses.handlers;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.myapp.android.R;
import com.myapp.android.courses.activity.PdfViewerLocale;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class PdfCancelListener implements DialogInterface.OnCancelListener {

  public final PdfViewerLocale activity;
  public final PdfViewerLocale.DownloadTask downloadTask;

  public PdfCancelListener(PdfViewerLocale pdfViewerLocale, PdfViewerLocale.DownloadTask downloadTask) {
    this.activity = pdfViewerLocale;
    this.downloadTask = downloadTask;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    Activity activity2 = this.activity;
    AsyncTask asyncTask = this.downloadTask;
    // Both references are checked before use, so a null activity or task throws instead of failing
    // later.
    Intrinsics.checkNotNullParameter(activity2, "this$0");
    Intrinsics.checkNotNullParameter(asyncTask, "$downloadTask");
    String string = activity2.getString(R.string.pdfloadingerror);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pdfloadingerror)");
    AppExtensions.showToast(activity2, string);
    // cancel(true) may interrupt the worker thread, and AsyncTask then runs onCancelled instead of
    // onPostExecute.
    asyncTask.cancel(true);
  }
}
