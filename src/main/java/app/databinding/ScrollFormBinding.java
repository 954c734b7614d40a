/*
 * Binds the scroll_form layout. inflate creates the view, optionally attaches it, and hands it to
 * bind. bind fetches twelve child views by ID in one call and casts each one by position into the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.util.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ScrollFormBinding {
    public final ScrollView root;
    public final LinearLayout addButton;
    public final LinearLayout innerLayout;
    public final RelativeLayout rootRelative;
    public final EditText inputEdit;
    public final RecyclerView recyclerView;
    public final Spinner spinner;
    public final TextView subtitleText;
    public final CircleImageView avatar;
    public final TextView titleText;

    /**
     * The first LinearLayout argument is the add-photo button and the second is kept as
     * innerLayout; the third and fourth are dropped.
     */
    public ScrollFormBinding(ScrollView scrollView, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, EditText editText, LinearLayout linearLayout3, RecyclerView recyclerView, LinearLayout linearLayout4, Spinner spinner, TextView textView, CircleImageView circleImageView, TextView textView2, RelativeLayout relativeLayout2) {
        this.root = scrollView;
        this.addButton = linearLayout;
        this.innerLayout = linearLayout2;
        this.rootRelative = relativeLayout;
        this.inputEdit = editText;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.subtitleText = textView;
        this.avatar = circleImageView;
        this.titleText = textView2;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached manually so the returned View is the form root. bind then
        // runs on that root whether or not it was attached.
        View view = inflater.inflate(R.layout.scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds scroll_form (the ask-a-doubt form). */
    public static ScrollFormBinding bind(View view) {
        // The array is read by index, so views[k] must be the view for the k-th ID listed.
        // Example: views[4] is photoLayout, cast to LinearLayout, and views[11] is profileLayout,
        // cast to RelativeLayout. Inserting or reordering an ID shifts every cast after it.
        View[] views = ViewUtils.requireViews(view, R.id.addButton, R.id.innerLayout, R.id.rootRelative,
                R.id.inputEdit, R.id.photoLayout, R.id.recyclerView, R.id.subjectLayout, R.id.spinner,
                R.id.subtitleText, R.id.avatar, R.id.titleText, R.id.profileLayout);
        // The root itself must be a ScrollView for this cast to succeed.
        return new ScrollFormBinding((ScrollView) view, (LinearLayout) views[0], (LinearLayout) views[1],
                (RelativeLayout) views[2], (EditText) views[3], (LinearLayout) views[4],
                (RecyclerView) views[5], (LinearLayout) views[6], (Spinner) views[7], (TextView) views[8],
                (CircleImageView) views[9], (TextView) views[10], (RelativeLayout) views[11]);
    }

}
