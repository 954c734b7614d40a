/*
 * Inflates or binds test_option_layout and holds its LinearLayout root, the optionLayout
 * container, the optionNumber TextView and the tvQuestion WebView. inflate creates the view tree
 * and passes it to bind, which finds the three children with findViewById and casts the root to
 * LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/** Views of one option row (layout test_option_layout): its letter and its text. */
public final class ItemOptionBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RelativeLayout optionLayout;
    @NonNull
    public final TextView optionNumber;
    @NonNull
    public final WebView tvQuestion;

    public ItemOptionBinding(@NonNull LinearLayout root, @NonNull RelativeLayout optionLayout,
            @NonNull TextView optionNumber, @NonNull WebView tvQuestion) {
        this.root = root;
        this.optionLayout = optionLayout;
        this.optionNumber = optionNumber;
        this.tvQuestion = tvQuestion;
    }

    @NonNull
    public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only. The view is attached by hand when asked, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.test_option_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionBinding bind(@NonNull View root) {
        // findViewById returns null for a missing id, so optionLayout, option_number and
        // tv_question must exist under root for the @NonNull fields to hold. Note that two of
        // these ids differ from their field names.
        return new ItemOptionBinding((LinearLayout) root, root.findViewById(R.id.optionLayout),
                root.findViewById(R.id.option_number), root.findViewById(R.id.tv_question));
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
