/*
 * Search-box watcher for the sign-up state and city picker. After every edit it rebuilds the
 * fragment's shared searchResults list from the states (type "1") or cities (type "2") whose names
 * contain the typed text. It then pushes a copy of that list into the search adapter and toggles
 * the clear icon. Matching ignores case under the device's default locale.
 */
package app.login.click;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.myapp.android.login.fragment.SignUpFragment;
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Locale;

public final class CountryTextWatcher implements TextWatcher {
    /**
     * This fragment supplies the clear icon, the state and city lists, the searchResults buffer
     * and the search adapter.
     */
    public final SignUpFragment fragment;
    /**
     * "1" searches states and "2" searches cities, both compared ignoring case; any other value
     * leaves the results empty.
     */
    public final String type ;

    public CountryTextWatcher(SignUpFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        // The clear icon shows only while text exists.
        if (editable.length() > 0) {
            fragment.getIvClearSearch().setVisibility(View.VISIBLE);
        } else {
            fragment.getIvClearSearch().setVisibility(View.GONE);
        }
        SignUpFragment signUpFragment = this.fragment;
        String obj = editable.toString();
        String format = this.type;
        // The list is cleared on every edit, so no results carry over from the previous query.
        signUpFragment.searchResults.clear();
        if (StringsKt.equals(format, "1", true)) {
            for (StatesCitiesData next : signUpFragment.getStates().getData()) {
                String name = next.getName();
                Intrinsics.checkNotNullExpressionValue(name, "country.name");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                String lowerCase = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                String lowerCase2 = obj.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                // Both sides are lower-cased before the substring test, so typing "NORTH" matches
                // "North Hills". An empty query matches every name.
                if (StringsKt.contains((CharSequence) lowerCase, (CharSequence) lowerCase2, false)) {
                    signUpFragment.searchResults.add(next);
                }
            }
        } else if (StringsKt.equals(format, "2", true)) {
            // This applies the same filter as above to the city list.
            for (StatesCitiesData next2 : signUpFragment.getCities().getData()) {
                String name2 = next2.getName();
                Intrinsics.checkNotNullExpressionValue(name2, "country.name");
                Locale locale3 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                String lowerCase3 = name2.toLowerCase(locale3);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
                Locale locale4 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale4, "getDefault()");
                String lowerCase4 = obj.toLowerCase(locale4);
                Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(locale)");
                if (StringsKt.contains((CharSequence) lowerCase3, (CharSequence) lowerCase4, false)) {
                    signUpFragment.searchResults.add(next2);
                }
            }
        }
        // When nothing matches, the adapter is not updated and keeps the list it showed last.
        if (!signUpFragment.searchResults.isEmpty()) {
            signUpFragment.getIvClearSearch().setVisibility(View.VISIBLE);
            SignUpFragment.StateCityAdapter adapter = signUpFragment.getSearchAdapter();
            // The search adapter must exist by this point, or this throws.
            Intrinsics.checkNotNull(adapter);
            ArrayList<StatesCitiesData> arrayList = signUpFragment.searchResults;
            Intrinsics.checkNotNullParameter(arrayList, "newCountryArrayList");
            // The adapter gets a copy because searchResults is cleared and refilled on the next
            // edit. Sharing the same list would change the adapter's data underneath it.
            adapter.countryList = new ArrayList<StatesCitiesData>(arrayList);
            adapter.notifyDataSetChanged();
        } else {
            // The clear icon hides but keeps its space.
            signUpFragment.getIvClearSearch().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // This only checks for null; all filtering waits for afterTextChanged, when the edit is
        // complete.
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }
}
