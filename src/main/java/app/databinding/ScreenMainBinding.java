/*
 * Holds the main screen's views, all passed in by the caller: a feed list, a search field, three
 * texts, a toolbar binding and a scroll container under the root layout.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScreenMainBinding {

    public final RecyclerView recyclerFeed;

    public final EditText editSearch;

    public final TextView textTitle;

    public final TextView textSubtitle;

    public final TextView textFooter;

    public final ToolbarBinding includeToolbar;

    public final NestedScrollView scrollContent;
    public final RelativeLayout rootView;

    /**
     * Takes thirty views but keeps eight: the first RelativeLayout as root, the RecyclerView, the
     * EditText, the sixth, seventh and eighth TextViews as title, subtitle and footer, the toolbar
     * binding and the NestedScrollView. Every CardView, LinearLayout and Button is dropped, along
     * with the other layouts and texts.
     */
    public ScreenMainBinding(RelativeLayout relativeLayout, TextView textView, RelativeLayout relativeLayout2, Button button, RelativeLayout relativeLayout3, TextView textView2, TextView textView3, CardView cardView, LinearLayout linearLayout, CardView cardView2, RecyclerView recyclerView, LinearLayout linearLayout2, TextView textView4, EditText editText, LinearLayout linearLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, TextView textView5, TextView textView6, TextView textView7, TextView textView8, ToolbarBinding toolbarBinding, LinearLayout linearLayout4, NestedScrollView nestedScrollView, TextView textView9, TextView textView10, RelativeLayout relativeLayout7, LinearLayout linearLayout5, CardView cardView3) {
        this.rootView = relativeLayout;
        this.recyclerFeed = recyclerView;
        this.editSearch = editText;
        this.textTitle = textView6;
        this.textSubtitle = textView7;
        this.textFooter = textView8;
        this.includeToolbar = toolbarBinding;
        this.scrollContent = nestedScrollView;
    }
}
