/*
 * Shows sticky notes as colored cards, each with a title, a flattened description and a delete
 * icon. onCreateViewHolder inflates sticky_adapter and gathers four child views into a
 * StickyAdapterBinding. onBindViewHolder fills them and attaches a StickyClickListener to the card
 * and a StickyDeleteListener to the icon, both carrying the row position. What a click or delete
 * does depends on the two functions passed to the constructor, which receive only that index.
 */
package app.sticky.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.table.StickyNoteTbl;

import app.databinding.StickyAdapterBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.regex.Pattern;

public final class StickyNotesAdapter extends RecyclerView.Adapter<StickyNotesAdapter.ViewHolder> {
    /**
     * Read directly for the count and for each bind, so its size sets the range of valid
     * positions.
     */
    public List<StickyNoteTbl> stickyNotes;
    public final Function1<Integer, Unit> onSticksClick;
    public final Function1<Integer, Unit> onSticksDelete;

    public StickyNotesAdapter(@NonNull List<StickyNoteTbl> stickyNotes, @NonNull Context activity, @NonNull Function1<? super Integer, Unit> onSticksClick, @NonNull Function1<? super Integer, Unit> onSticksDelete) {
        Intrinsics.checkNotNullParameter(stickyNotes, "listStickyNotes");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onSticksClick, "onSticksClick");
        Intrinsics.checkNotNullParameter(onSticksDelete, "onSticksDelete");
        this.stickyNotes = stickyNotes;
        this.onSticksClick = (Function1) onSticksClick;
        this.onSticksDelete = (Function1) onSticksDelete;
    }


    public int getItemCount() {
        return stickyNotes.size();
    }


    public void onBindViewHolder(StickyNotesAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.getBinding().title.setText(stickyNotes.get(position).getTitle());
        // Removes backspace characters, then turns each whitespace run into one space, so tabs and
        // line breaks between words become single spaces.
        holder.getBinding().desc.setText(Pattern.compile("\\s+").matcher(StringsKt.replace((String)stickyNotes.get(position).getDescription(), "\b", "", false)).replaceAll(" "));

        // New listener objects replace the ones set for the view's previous row, so a recycled
        // card reports its current position.
        holder.getBinding().rootView.setOnClickListener((View.OnClickListener)(new StickyClickListener(this, position)));
        holder.getBinding().deleteBtn.setOnClickListener((View.OnClickListener)(new StickyDeleteListener(this, position)));

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for any other string, so an unparseable stored code makes this
        // bind fail.
        holder.getBinding().container.setBackgroundColor(Color.parseColor((String)stickyNotes.get(position).getColorCode()));
    }

    @Override
    public StickyNotesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticky_adapter, parent, false);
        // i follows each lookup, so the exception at the end can name the id that came back null.
        int i = R.id.container;
        RelativeLayout container = (RelativeLayout)v.findViewById(i);
        if (container != null) {
            i = R.id.deleteBtn;
            ImageView deleteBtn = (ImageView)v.findViewById(i);
            if (deleteBtn != null) {
                i = R.id.desc;
                TextView desc = (TextView)v.findViewById(i);
                if (desc != null) {
                    i = R.id.title;
                    TextView title = (TextView)v.findViewById(i);
                    if (title != null) {
                        // The inflated root is cast to CardView, so a layout with any other root
                        // type throws ClassCastException here.
                        StickyAdapterBinding binding = new StickyAdapterBinding((CardView) v, container, deleteBtn, desc, title);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
                        return new StickyNotesAdapter.ViewHolder(binding);
                    }
                }
            }
        }
        // Thrown only after a failed lookup, and names that lookup's resource, e.g. R.id.desc when
        // that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final StickyAdapterBinding binding;

        @NonNull
        public final StickyAdapterBinding getBinding() {
            return this.binding;
        }

        public ViewHolder(@NonNull StickyAdapterBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
