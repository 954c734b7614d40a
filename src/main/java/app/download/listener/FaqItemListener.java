/*
 * Callback interface for FAQ item taps, given the tapped item and its list position.
 */
package app.download.listener;

import com.myapp.android.model.faqs.FaqData;

public interface FaqItemListener {
    void onFaqItemClick(FaqData item, int position);
}
