package app.dao;

import com.myapp.android.table.PDFdownloadTable;

import java.util.List;

/**
 * The PDFs saved on the device, in table PDFdownloadTable.
 */
public interface PdfFileDao {
    List<PDFdownloadTable> getAllByUser(String userid);

    /**
     * Returns one PDFdownloadTable row per topic_id within the subject.
     */
    List<PDFdownloadTable> getAllVideoTopicId(String userid, String subject_id);

    List<PDFdownloadTable> getAllSubjects(String userid);

    void deletePdf(String userid, String pdf_id);
}
