/*
 * Coroutine body that records a locally stored PDF as a row in the PDF download table. It reads
 * everything from static fields on PdfViewerLocale plus the user id from MyApp, so those must be
 * set before the coroutine is launched. Subject and topic fields first get placeholders built from
 * the current time. When topicInfo is present, its values replace them. The row is inserted inside
 * one database transaction only if the file at pdfFilePath exists, and the coroutine finishes with
 * Unit in either case.
 */
package app.courses.handlers;

import com.myapp.android.courses.activity.PdfViewerLocale;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.PDFdownloadTable;
import com.myapp.android.utils.MyApp;

import app.dao.PdfDaoImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import java.io.File;

import org.json.JSONObject;
import kotlin.ResultKt;

@DebugMetadata(
        c = "com.myapp.android.courses.activity.PdfViewerLocale$Companion$storeLocalePdf$1",
        f = "PdfViewerLocale.kt",
        l = {},
        m = "invokeSuspend"
)
public final class StoreLocalePdfCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Arity 2 matches the (scope, continuation) pair that invoke takes.
    public StoreLocalePdfCoroutine(Continuation<? super StoreLocalePdfCoroutine> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is not used, since the body reads all its inputs from static fields.
        return (Continuation) (new StoreLocalePdfCoroutine((Continuation) completion));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        // Each invoke runs a fresh instance with the given continuation, so no state carries over
        // between runs.
        StoreLocalePdfCoroutine coroutine = new StoreLocalePdfCoroutine(continuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the result it was resumed with holds a failure.
        ResultKt.throwOnFailure(result);

        PDFdownloadTable pDFdownloadTable = new PDFdownloadTable();

        pDFdownloadTable.setPdf_id(String.valueOf(PdfViewerLocale.pdfId));
        pDFdownloadTable.setPdf_name(String.valueOf(PdfViewerLocale.pdfName));
        // courseId fills the course id and both course-name fields.
        pDFdownloadTable.setPdf_courseid(PdfViewerLocale.courseId);
        pDFdownloadTable.setUserid(MyApp.userId);
        pDFdownloadTable.setPdf_filename(PdfViewerLocale.pdfFilePath);
        pDFdownloadTable.setPdf_parentcoursename(PdfViewerLocale.courseId);
        pDFdownloadTable.setPdf_coursename(PdfViewerLocale.courseId);


        // For example, at 12345 ms the label is "{12345}", which becomes the subject id and the
        // topic name.
        String label = "{" + System.currentTimeMillis() + "}";

        pDFdownloadTable.setSubject_id(label);
        pDFdownloadTable.setSubject_name("Subject");

        pDFdownloadTable.setTopic_id("Topic");
        pDFdownloadTable.setTopic_name(label);

        JSONObject jSONObject = PdfViewerLocale.topicInfo;
        if (jSONObject != null) {
            // optString returns an empty string for a missing key, so once topicInfo is set, none
            // of the four placeholders remain.
            pDFdownloadTable.setSubject_id(jSONObject.optString("subject_id"));
            pDFdownloadTable.setSubject_name(jSONObject.optString("subject_name"));
            pDFdownloadTable.setTopic_id(jSONObject.optString("topic_id"));
            pDFdownloadTable.setTopic_name(jSONObject.optString("topic_name"));
        }

        // If the file is missing, nothing is recorded.
        if ((new File(PdfViewerLocale.pdfFilePath)).exists()) {

            // The returned instance is not used.
            MyApp.getInstance();

            // The cast must hold, because the insert below uses the implementation's database and
            // insertion adapter.
            PdfDaoImpl dao = (PdfDaoImpl) MyAppRoom.getInstance().pdfDownloadDao();

            // Insert the row inside a database transaction
            dao.database.beginTransaction();
            try {
                dao.insertionAdapter.insertAndReturnId(pDFdownloadTable);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
        }

        return Unit.INSTANCE;
    }
}
