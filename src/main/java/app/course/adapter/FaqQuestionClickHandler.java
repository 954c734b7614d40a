/*
 * Click action for an FAQ question. When clicked, it looks up the row's item by the holder's
 * absolute adapter position and hands that item and position to the adapter's onFaqClick listener.
 */
package app.course.adapter;

import android.view.View;

import app.download.listener.FaqItemListener;

import com.myapp.android.model.faqs.FaqData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FaqQuestionClickHandler extends Lambda implements Function1 {
    public final FaqAdapter adapter;
    public final FaqAdapter.FaqViewHolder holder;

    public FaqQuestionClickHandler(FaqAdapter faqAdapter, FaqAdapter.FaqViewHolder faqViewHolder) {
        super(1);
        this.adapter = faqAdapter;
        this.holder = faqViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        invoke((View) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        FaqItemListener faqItemListener = this.adapter.onFaqClick;
        // The position is read at click time, so items that moved since binding are reported
        // correctly. The holder must still be bound: otherwise getAbsoluteAdapterPosition returns
        // NO_POSITION (-1), and getItem throws.
        FaqData faqData = this.adapter.getItem(this.holder.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(faqData, "getItem(holder.absoluteAdapterPosition)");
        // The position is read a second time rather than reused, so both reads must agree for the
        // listener to get a matching item and index.
        faqItemListener.onFaqItemClick(faqData, this.holder.getAbsoluteAdapterPosition());
    }
}
