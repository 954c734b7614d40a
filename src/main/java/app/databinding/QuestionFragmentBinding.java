/*
 * Inflates fragment_question and builds a binding that holds its question and solution WebViews,
 * option list, status views and reviewed checkbox. inflate looks up ten child views in a fixed
 * order and stops at the first one that is absent. It then throws a NullPointerException whose
 * message names that ID. When z is true, the new view is added to viewGroup before any lookup
 * runs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

/**
 * View binding for one question page; root and scrollRoot are the same NestedScrollView.
 */
public final class QuestionFragmentBinding {
    public final NestedScrollView root;
    public final ImageView downArrow;
    public final TextView explanationLL;
    public final RecyclerView optionRecyclerView;
    public final NestedScrollView scrollRoot;
    public final WebView questionSolution;
    public final TextView qusNum;
    public final CheckBox reviewedCheck;
    public final RelativeLayout solutionLayout;
    public final TextView statusText;
    public final WebView tvQuestion;
    public final TextView videoSolution;

    /**
     * Arguments map one-to-one onto fields in declaration order. The first and fifth both receive
     * the root from inflate.
     */
    public QuestionFragmentBinding(NestedScrollView nestedScrollView, ImageView imageView, TextView textView, RecyclerView recyclerView, NestedScrollView nestedScrollView2, WebView webView, TextView textView2, CheckBox checkBox, RelativeLayout relativeLayout, TextView textView3, WebView webView2, TextView textView4) {
        this.root = nestedScrollView;
        this.downArrow = imageView;
        this.explanationLL = textView;
        this.optionRecyclerView = recyclerView;
        this.scrollRoot = nestedScrollView2;
        this.questionSolution = webView;
        this.qusNum = textView2;
        this.reviewedCheck = checkBox;
        this.solutionLayout = relativeLayout;
        this.statusText = textView3;
        this.tvQuestion = webView2;
        this.videoSolution = textView4;
    }

    public static QuestionFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated detached and attached by hand if asked, so the fragment_question
        // root itself is returned. viewGroup must be non-null when z is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_question, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i names the lookup in progress and is the ID reported if the chain fails. Some checks
        // set it before the lookup and others in the else branch, but either way it holds the
        // failing ID when the throw is reached.
        int i = R.id.down_arrow;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.down_arrow);
        if (imageView != null) {
            i = R.id.explanationLL;
            TextView textView = (TextView) inflate.findViewById(R.id.explanationLL);
            if (textView != null) {
                // optionRecyclerview is looked up while i still holds explanationLL; its own ID is
                // assigned only in the else branch below.
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.optionRecyclerview);
                if (recyclerView != null) {
                    // The root must be a NestedScrollView; it is passed twice, as root and as
                    // scrollRoot.
                    NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                    WebView webView = (WebView) inflate.findViewById(R.id.questionSolution);
                    if (webView != null) {
                        i = R.id.qus_num;
                        TextView textView2 = (TextView) inflate.findViewById(R.id.qus_num);
                        if (textView2 != null) {
                            // Example: if reviewed is absent, i becomes R.id.reviewed in the else
                            // branch, every inner check is skipped, and the message names
                            // reviewed.
                            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.reviewed);
                            if (checkBox != null) {
                                RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.solutionLayout);
                                if (relativeLayout != null) {
                                    TextView textView3 = (TextView) inflate.findViewById(R.id.status);
                                    if (textView3 != null) {
                                        WebView webView2 = (WebView) inflate.findViewById(R.id.tv_question);
                                        if (webView2 != null) {
                                            TextView textView4 = (TextView) inflate.findViewById(R.id.videoSolution);
                                            if (textView4 != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null views.
                                                return new QuestionFragmentBinding(nestedScrollView, imageView, textView, recyclerView, nestedScrollView, webView, textView2, checkBox, relativeLayout, textView3, webView2, textView4);
                                            }
                                            i = R.id.videoSolution;
                                        } else {
                                            i = R.id.tv_question;
                                        }
                                    } else {
                                        i = R.id.status;
                                    }
                                } else {
                                    i = R.id.solutionLayout;
                                }
                            } else {
                                i = R.id.reviewed;
                            }
                        }
                    } else {
                        i = R.id.questionSolution;
                    }
                } else {
                    i = R.id.optionRecyclerview;
                }
            }
        }
        // getResourceName gives the qualified package:id/name string for the ID held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
