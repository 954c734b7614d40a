/*
 * Row click handler in the sign-up state and city picker. It closes the picker dialog if one is
 * open. For search types "1", "2" or "3" it then passes the clicked entry, together with that
 * type, to the adapter's stateSelection callback.
 */
package app.login.click;

import android.app.Dialog;
import android.view.View;

import com.myapp.android.login.fragment.SignUpFragment;
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;

import kotlin.jvm.internal.Intrinsics;

public final class CountryClickListener implements View.OnClickListener {

    public final SignUpFragment.StateCityAdapter adapter;

    public final StatesCitiesData country;

    public CountryClickListener(SignUpFragment.StateCityAdapter stateCityAdapter, StatesCitiesData statesCitiesData) {
        this.adapter = stateCityAdapter;
        this.country = statesCitiesData;
    }

    @Override
    public final void onClick(View view) {
        SignUpFragment.StateCityAdapter stateCityAdapter = this.adapter;
        StatesCitiesData country = this.country;
        Intrinsics.checkNotNullParameter(stateCityAdapter, "this$0");
        Intrinsics.checkNotNullParameter(country, "$country");
        // The dialog may be absent; in that case dismissal is skipped and the selection still goes
        // ahead.
        if (stateCityAdapter.dialog != null) {
            Dialog dialog = stateCityAdapter.dialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }
        String str = stateCityAdapter.searchType;
        // The hash codes 49, 50 and 51 belong to "1", "2" and "3", and equals confirms each match.
        // Any other search type, including an empty one, only dismisses the dialog, and a null
        // type throws here.
        int hashCode = str.hashCode();
        if (hashCode != 49) {
            if (hashCode != 50) {
                if (hashCode == 51 && str.equals("3")) {
                    // All three branches make the identical call with the unchanged type string.
                    stateCityAdapter.stateSelection.onStateCitySelected(stateCityAdapter.searchType, country);
                }
            } else if (str.equals("2")) {
                stateCityAdapter.stateSelection.onStateCitySelected(stateCityAdapter.searchType, country);
            }
        } else if (str.equals("1")) {
            stateCityAdapter.stateSelection.onStateCitySelected(stateCityAdapter.searchType, country);
        }
    }
}
