package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

/**
 * Views of the generated-test screen, which is laid out as the test screen (layout test_serise),
 * under the names CreateTestSeries uses.
 */
public final class ActivityCreateTestSeriesBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView testSeriesName;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final ImageView ivChangeLang;
    @NonNull
    public final ImageView dark;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final RecyclerView sectionRecycler;
    @NonNull
    public final LinearLayout parentTestLayout;
    @NonNull
    public final TextView sectionName;
    @NonNull
    public final RecyclerView dotRecycler;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final Button previousButton;
    @NonNull
    public final Button clearButton;
    @NonNull
    public final Button nextButton;

    private ActivityCreateTestSeriesBinding(@NonNull View root) {
        this.root = (LinearLayout) root;
        this.header = root.findViewById(R.id.header);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.testSeriesName = root.findViewById(R.id.toolbarTitleTV);
        this.timerText = root.findViewById(R.id.timerText);
        this.ivChangeLang = root.findViewById(R.id.ivChangeLang);
        this.dark = root.findViewById(R.id.dark);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.sectionRecycler = root.findViewById(R.id.rv_section);
        this.parentTestLayout = root.findViewById(R.id.parent_test_layout);
        this.sectionName = root.findViewById(R.id.section_name);
        this.dotRecycler = root.findViewById(R.id.rv_dots);
        this.footer = root.findViewById(R.id.footer);
        this.previousButton = root.findViewById(R.id.btn_previous);
        this.clearButton = root.findViewById(R.id.btn_clear);
        this.nextButton = root.findViewById(R.id.btn_next);
    }

    @NonNull
    public static ActivityCreateTestSeriesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.test_serise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityCreateTestSeriesBinding(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
