/*
 * Renders Lists entries as topic panels, styling selected and unselected entries differently, and
 * forwards panel clicks to a TopicItemCallback. The adapter keeps the Context to look up the
 * colour and drawable resources for each row. ListsDiffCallback diffs the submitted lists. Each
 * bind sets the label text, applies the selection styling and installs a click listener that
 * passes the bound item and the holder's position at click time.
 */
package app.courses.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TwoPanelBinding;
import app.list.diff.ListsDiffCallback;
import app.ui.callback.TopicItemCallback;

import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import app.extensions.AppExtensions;

public final class TopicAdapter extends ListAdapter<Lists, RecyclerView.ViewHolder> {
    public final Context context;
    public final TopicItemCallback topicItem;

    /**
     * The only holder type this adapter creates; onBindViewHolder casts every holder to it.
     */
    public final class TopicViewHolder extends RecyclerView.ViewHolder {
        public TwoPanelBinding binding;

        public TopicViewHolder(TwoPanelBinding twoPanelBinding) {
            super(twoPanelBinding.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(twoPanelBinding, "binding");
            this.binding = twoPanelBinding;
        }
    }

    public TopicAdapter(Context context, TopicItemCallback topicItemCallback) {
        super(new ListsDiffCallback());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicItemCallback, "topicItem");
        this.context = context;
        this.topicItem = topicItemCallback;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent supplies layout params; attach is false because RecyclerView adds the row
        // view itself.
        TwoPanelBinding update = TwoPanelBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(update, "inflate(\n               …rent, false\n            )");
        return new TopicViewHolder(update);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        final TopicViewHolder bannerItemViewHolder = (TopicViewHolder) holder;
        // Unlike the click handler, this uses the bind index i to pick the item.
        Object item = getItem(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        final Lists list = (Lists) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "item");
        bannerItemViewHolder.binding.label.setText(list.getTitle());
        // Both branches set the text colour and the background, so a recycled panel never keeps
        // the styling of the entry it showed before.
        if (list.isSelectStatus()) {
            bannerItemViewHolder.binding.label.setTextColor(context.getResources().getColor(R.color.app_text_color));
            bannerItemViewHolder.binding.panel.setBackground(context.getResources().getDrawable(R.drawable.bg_course_category_selected));
        } else {
            bannerItemViewHolder.binding.label.setTextColor(context.getResources().getColor(R.color.gray_7F7F8A));
            bannerItemViewHolder.binding.panel.setBackground(context.getResources().getDrawable(R.drawable.bg_course_category));
        }
        RelativeLayout relativeLayout = bannerItemViewHolder.binding.panel;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.parentLl");
        // A new listener is set on every bind, replacing the one left on a recycled panel.
        AppExtensions.setOnSafeClickListener(relativeLayout, 500L, new kotlin.jvm.functions.Function1<View, Unit>() {

            public Unit invoke(View view) {
                View view2 = view;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view2, "it");
                // list is the item captured at bind time, and the position is read again when the
                // click happens.
                topicItem.onTopicItemSelected(list, bannerItemViewHolder.getAbsoluteAdapterPosition());
                return Unit.INSTANCE;
            }
        });
    }
}
