package com.myapp.android.helpDesk;

import com.myapp.android.helpDesk.model.HelpDesk;

/** Told when the user taps one of the listed help-desk queries. */
public interface QueryClickListener {
    /**
     * Receives the query bound to the tapped row.
     */
    void onClickQuery(HelpDesk query);
}
