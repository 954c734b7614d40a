/*
 * Saves a concept's HTML as a row in the app's Room database. run builds a new HtmlTbale on the
 * activity from the HTML, the current user, and the activity's highlight, concept, course and tile
 * ids. The concept's modified value is stored as valid_to. The row is then inserted through the
 * DAO inside one transaction.
 */
package app.courses.handlers;

import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.table.HtmlTbale;
import com.myapp.android.utils.MyApp;

import app.dao.HtmlDao;
import app.dao.HtmlDaoImpl;

public final class SaveHtmlRunnable implements Runnable {

    public final String html;
    public final Concept_newActivity.ConceptNewActivityHandler owner;

    public SaveHtmlRunnable(Concept_newActivity.ConceptNewActivityHandler owner, String html) {
        this.owner = owner;
        this.html = html;
    }

    @Override
    public final void run() {

        Concept_newActivity.ConceptNewActivityHandler owner = this.owner;

        String html0 = this.html;

        // The row is kept on activity.htmlTable, replacing whatever an earlier run left there.
        owner.activity.htmlTable = new HtmlTbale();

        owner.activity.htmlTable.setHtml(html0);
        owner.activity.htmlTable.setUser_id(MyApp.userId);

        Concept_newActivity activity = owner.activity;

        activity.htmlTable.setHighight(activity.highlight);

        activity.htmlTable.setConcept_id(activity.concept.getId());
        activity.htmlTable.setCourse_id(activity.courseId);
        activity.htmlTable.setTile_id(activity.tileId);

        activity.htmlTable.setValid_to(activity.concept.getModified());

        HtmlDao dao = activity.appDatabase.htmlDao();

        HtmlTbale htmlValue = activity.htmlTable;

        // The cast gives access to the implementation's database and insertion adapter, so dao
        // must be an HtmlDaoImpl.
        HtmlDaoImpl html_dao = (HtmlDaoImpl) dao;

        // Insert the row inside a database transaction
        html_dao.database.beginTransaction();
        try {
            html_dao.insertionAdapter.insertAndReturnId(htmlValue);
            html_dao.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; if the insert throws,
            // the transaction rolls back and the exception propagates.
            html_dao.database.endTransaction();
        }
    }
}
