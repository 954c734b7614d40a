/*
 * Inflates the report dialog's layout, or wraps a view that already exists, and looks up its list,
 * message field and two buttons once, so callers use the fields directly. Both paths end in bind,
 * which does all the lookups.
 */
package app.client.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

/** Views of the report-a-question dialog (layout report_question_layout). */
public final class ReportQuestionLayoutBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView reportRv;
    @NonNull
    public final EditText msgEt;
    @NonNull
    public final Button cancelBtn;
    @NonNull
    public final Button sendReportBtn;

    private ReportQuestionLayoutBinding(@NonNull View root) {
        // The root must be a LinearLayout; any other view makes this cast throw
        // ClassCastException.
        this.root = (LinearLayout) root;
        // Each lookup gives null if the layout lacks that id, even though the fields are marked
        // non-null.
        this.reportRv = root.findViewById(R.id.report_rv);
        this.msgEt = root.findViewById(R.id.msg_et);
        this.cancelBtn = root.findViewById(R.id.cancel_btn);
        this.sendReportBtn = root.findViewById(R.id.send_report_btn);
    }

    @NonNull
    public static ReportQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here, so parent only supplies layout params and adding the view
        // is a separate step.
        View root = inflater.inflate(R.layout.report_question_layout, parent, false);
        if (attachToParent) {
            // Happens only when asked, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportQuestionLayoutBinding bind(@NonNull View root) {
        return new ReportQuestionLayoutBinding(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
