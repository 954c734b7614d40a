/*
 * Wraps a RelativeLayout root holding a list, an empty-state text and an add button, each found by
 * id in bind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.myapp.android.R;

public final class FabListBinding {

    public final FloatingActionButton fabAdd;

    public final RecyclerView recyclerItems;

    public final TextView textEmpty;
    public final RelativeLayout rootView;

    public FabListBinding(RelativeLayout relativeLayout, FloatingActionButton floatingActionButton, TextView textView, RecyclerView recyclerView) {
        this.rootView = relativeLayout;
        this.fabAdd = floatingActionButton;
        this.recyclerItems = recyclerView;
        this.textEmpty = textView;
    }

    /** The sticky notes board (layout fragment_all_sticky_notes). */
    public static FabListBinding bind(View root) {
        // None of these lookups is checked: a missing id leaves its field null rather than
        // throwing. A root that is not a RelativeLayout throws ClassCastException. Each generic
        // findViewById result takes its type from the constructor parameter.
        return new FabListBinding((RelativeLayout) root, root.findViewById(R.id.fabAdd),
                root.findViewById(R.id.textEmpty), root.findViewById(R.id.recyclerItems));
    }
}
