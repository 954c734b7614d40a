/*
 * Inflates fragment_pdfvideodownload_subject without a parent and checks that five child views
 * exist. It returns a binding with direct references, or throws a NullPointerException naming the
 * first missing ID. The no-data area is wrapped in its own NoDataBinding rather than kept as a
 * plain view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

public final class PdfVideoDownloadSubjectBinding {
    public final RelativeLayout root;
    public final LinearLayout titleLayout;
    public final NoDataBinding noDataLayout;
    public final RecyclerView subjectList;
    public final TextView toolbarTitle;

    public PdfVideoDownloadSubjectBinding(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, NoDataBinding noDataBinding, RecyclerView recyclerView, TextView textView) {
        this.root = relativeLayout;
        this.titleLayout = linearLayout;
        this.noDataLayout = noDataBinding;
        this.subjectList = recyclerView;
        this.toolbarTitle = textView;
    }

    public static PdfVideoDownloadSubjectBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root is returned detached and without layout params taken from a
        // container.
        View inflate = layoutInflater.inflate(R.layout.fragment_pdfvideodownload_subject, null, false);
        // i is updated before each lookup, so when a check fails it already holds the missing ID.
        // Example: with no subjectList view, the message names subjectList.
        int i = R.id.iv_back;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_back);
        if (imageView != null) {
            i = R.id.ll_title;
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_title);
            if (linearLayout != null) {
                i = R.id.noDataFoundLayout;
                View findViewById = inflate.findViewById(R.id.noDataFoundLayout);
                if (findViewById != null) {
                    // The no-data subtree is bound through NoDataBinding.bind before the remaining
                    // lookups run.
                    NoDataBinding bind = NoDataBinding.bind(findViewById);
                    i = R.id.subjectList;
                    RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.subjectList);
                    if (recyclerView != null) {
                        i = R.id.toolbarTitleTV;
                        TextView textView = (TextView) inflate.findViewById(R.id.toolbarTitleTV);
                        if (textView != null) {
                            // The root is cast to RelativeLayout only here, after every lookup has
                            // passed.
                            return new PdfVideoDownloadSubjectBinding((RelativeLayout) inflate, imageView, linearLayout, bind, recyclerView, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
