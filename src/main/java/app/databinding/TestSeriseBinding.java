/*
 * Gives the test screen typed access to its views. inflate builds test_serise with no parent and
 * passes the tree to bind, which hands it to the constructor. The constructor looks up each view
 * by id once and stores it. The caller attaches getRoot() itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

/**
 * Views of the test screen (layout test_serise): the header with the timer and the language, dark
 * and report buttons, the section strip, the question dots, the question container and the
 * footer buttons.
 */
public final class TestSeriseBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView toolbarTitleTV;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final ImageView ivChangeLang;
    @NonNull
    public final ImageView dark;
    @NonNull
    public final ImageView reportBtn;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final RecyclerView rvSection;
    @NonNull
    public final LinearLayout parentTestLayout;
    @NonNull
    public final TextView sectionName;
    @NonNull
    public final RecyclerView rvDots;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final Button btnPrevious;
    @NonNull
    public final Button btnClear;
    @NonNull
    public final Button btnNext;

    private TestSeriseBinding(@NonNull View root) {
        // The layout's root must be a LinearLayout, or this cast throws.
        this.root = (LinearLayout) root;
        this.header = root.findViewById(R.id.header);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.toolbarTitleTV = root.findViewById(R.id.toolbarTitleTV);
        this.timerText = root.findViewById(R.id.timerText);
        this.ivChangeLang = root.findViewById(R.id.ivChangeLang);
        this.dark = root.findViewById(R.id.dark);
        this.reportBtn = root.findViewById(R.id.reportBtn);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.rvSection = root.findViewById(R.id.rv_section);
        this.parentTestLayout = root.findViewById(R.id.parent_test_layout);
        this.sectionName = root.findViewById(R.id.section_name);
        this.rvDots = root.findViewById(R.id.rv_dots);
        this.footer = root.findViewById(R.id.footer);
        this.btnPrevious = root.findViewById(R.id.btn_previous);
        this.btnClear = root.findViewById(R.id.btn_clear);
        this.btnNext = root.findViewById(R.id.btn_next);
    }

    @NonNull
    public static TestSeriseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent means no parent layout params are generated for the root.
        // The caller adds getRoot() to its container.
        return bind(inflater.inflate(R.layout.test_serise, null, false));
    }

    @NonNull
    public static TestSeriseBinding bind(@NonNull View root) {
        return new TestSeriseBinding(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
