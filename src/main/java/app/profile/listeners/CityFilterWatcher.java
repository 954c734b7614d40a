/*
 * Filters the profile screen's state or city picker as the user types. Each change toggles the
 * clear icon, rebuilds the activity's shared filteredList from the static state list (type "1") or
 * city list (type "2"), and pushes it into the picker adapter. Matching is a substring test after
 * both sides are lowercased with the default locale, so "nag" matches "Nagpur", and an empty query
 * matches every name. The result list is shown when anything matched and made invisible otherwise.
 */
package app.profile.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.myapp.android.model.Userinfo.StatesCities.StatesCities;
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;
import com.myapp.android.profile.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CityFilterWatcher implements TextWatcher {
    public final ProfileActivity activity;
    /**
     * The picker code is compared case-insensitively. A null code skips filtering entirely, and a
     * value other than "1" or "2" leaves the list empty and hidden.
     */
    public final String type;

    public CityFilterWatcher(ProfileActivity profileActivity, String str) {
        this.activity = profileActivity;
        this.type = str;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        boolean z = true;
        // The clear button is shown only when there is text.
        if (editable.length() <= 0) {
            z = false;
        }
        if (z) {
            this.activity.getBinding().searchIcon.setVisibility(View.VISIBLE);
        } else {
            this.activity.getBinding().searchIcon.setVisibility(View.GONE);
        }
        String str = this.type;
        if (str != null) {
            ProfileActivity profileActivity = this.activity;
            String query = editable.toString();
            // Cleared on every change, so no matches from earlier text remain.
            profileActivity.filteredList.clear();
            if (StringsKt.equals(str, "1", true)) {
                StatesCities statesCities = ProfileActivity.states;
                // Throws when the states have not been loaded yet.
                Intrinsics.checkNotNull(statesCities);
                // A linear scan on each change that keeps the source list's order.
                for (StatesCitiesData next : statesCities.getData()) {
                    String name = next.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "country.name");
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerCase = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    Locale locale2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                    String lowerCase2 = query.toLowerCase(locale2);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                    // contains is called with ignoreCase false; case insensitivity comes only from
                    // the lowercasing above.
                    if (StringsKt.contains(lowerCase, lowerCase2, false)) {
                        profileActivity.filteredList.add(next);
                    }
                }
            } else if (StringsKt.equals(str, "2", true)) {
                StatesCities statesCities2 = ProfileActivity.cities;
                List<StatesCitiesData> cityList = statesCities2 == null ? null : statesCities2.getData();
                // A null city list throws here, just as in the state branch.
                Intrinsics.checkNotNull(cityList);
                for (StatesCitiesData next2 : cityList) {
                    String name2 = next2.getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "country.name");
                    Locale locale3 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                    String lowerCase3 = name2.toLowerCase(locale3);
                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
                    Locale locale4 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale4, "getDefault()");
                    String lowerCase4 = query.toLowerCase(locale4);
                    Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(locale)");
                    if (StringsKt.contains(lowerCase3, lowerCase4, false)) {
                        profileActivity.filteredList.add(next2);
                    }
                }
            }
            if (!profileActivity.filteredList.isEmpty()) {
                profileActivity.getBinding().resultList.setVisibility(View.VISIBLE);
                ProfileActivity.StateCityAdapter adapter = profileActivity.stateCityAdapter;
                if (adapter != null) {
                    ArrayList<StatesCitiesData> arrayList = profileActivity.filteredList;
                    Intrinsics.checkNotNullParameter(arrayList, "newCountryArrayList");
                    // The adapter receives the same list object, so the next clear() on
                    // filteredList also empties the adapter's items until they are refilled.
                    adapter.items = arrayList;
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Reached only when the adapter was never created; this throws instead of skipping
                // the update.
                Intrinsics.throwUninitializedPropertyAccessException("stateCityAdapter");
                throw null;
            }
            // INVISIBLE rather than GONE keeps the list's layout space.
            profileActivity.getBinding().resultList.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only the after-change callback does work; the other two just check their argument.
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }
}
