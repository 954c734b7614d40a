package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holder for the scroll form; several layout arguments are accepted but not kept.
 */
public final class ScrollFormBinding {
    public final ScrollView root;
    public final LinearLayout innerLayout;
    public final RelativeLayout relativeLayout;
    public final EditText editText;
    public final RecyclerView recyclerView;
    public final Spinner spinner;
    public final TextView textView;
    public final CircleImageView circleImageView;
    public final TextView secondTextView;

    /**
     * The second LinearLayout argument is kept as innerLayout; the first, third and fourth are
     * dropped.
     */
    public ScrollFormBinding(ScrollView scrollView, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, EditText editText, LinearLayout linearLayout3, RecyclerView recyclerView, LinearLayout linearLayout4, Spinner spinner, TextView textView, CircleImageView circleImageView, TextView textView2, RelativeLayout relativeLayout2) {
        this.root = scrollView;
        this.innerLayout = linearLayout2;
        this.relativeLayout = relativeLayout;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.textView = textView;
        this.circleImageView = circleImageView;
        this.secondTextView = textView2;
    }

}
