/*
 * Applies a tap on a row of the profile's location picker. The dialog is closed, and then the
 * adapter's type decides whether the tapped entry becomes the selected state ("1"), city ("2") or
 * constituency ("3"). Choices are stored in static fields of ProfileActivity and shown in the form
 * binding's caption, subtitle and footer text. Picking a new state clears the chosen city and
 * requests a fresh city list, so a city choice depends on the state chosen first.
 */
package app.profile.listeners;

import android.app.Dialog;

import app.databinding.FormBinding;
import app.network.api.NetworkCall;

import com.myapp.android.R;
import com.myapp.android.model.Userinfo.StatesCities.StatesCities;
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;
import com.myapp.android.profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

public final class StateSelectionHandler extends Lambda implements Function1 {
    public final ProfileActivity.StateCityAdapter adapter;
    /**
     * The tapped entry; only its name is used, and ids come from the entry with that name in the
     * full static list.
     */
    public final StatesCitiesData item;

    @Override
    public final Object invoke(Object obj) {
        // The dialog may be null, in which case only the selection below runs.
        Dialog dialog = this.adapter.dialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }
        // "1", "2" and "3" hash to 49, 50 and 51. Any other type either returns here or matches
        // none of the branches below, so it changes nothing.
        int hashCode = this.adapter.type.hashCode();
        if (hashCode != 49) {
            if (hashCode == 50) {
                this.adapter.type.equals("2");
            } else if (hashCode != 51) {
                return Unit.INSTANCE;
            } else {
                this.adapter.type.equals("3");
            }
        } else if (!this.adapter.type.equals("1")) {
            return Unit.INSTANCE;
        }
        ProfileActivity.StateCityAdapter stateCityAdapter = this.adapter;
        StatesCitiesData statesCitiesData = this.item;
        FormBinding formBinding = stateCityAdapter.binding;
        if (StringsKt.equals(stateCityAdapter.type, "1", true)) {
            // Tapping the state already selected does nothing, which leaves the city choice
            // intact.
            if (!Intrinsics.areEqual(statesCitiesData.getName(), ProfileActivity.selectedStateName)) {
                StatesCities states = ProfileActivity.states;
                Intrinsics.checkNotNull(states);
                Iterator<StatesCitiesData> it = states.getData().iterator();
                while (true) {
                    if (it.hasNext()) {
                        StatesCitiesData next = it.next();
                        // Names are compared exactly; when names repeat, the first entry in the
                        // list supplies the id.
                        if (Intrinsics.areEqual(next.getName(), statesCitiesData.getName())) {
                            String name = statesCitiesData.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "country.name");
                            Intrinsics.checkNotNullParameter(name, "<set-?>");
                            ProfileActivity.selectedStateName = name;
                            String id = next.getId();
                            Intrinsics.checkNotNullExpressionValue(id, "states.id");
                            Intrinsics.checkNotNullParameter(id, "<set-?>");
                            ProfileActivity.selectedStateId = id;
                            formBinding.captionText.setText(statesCitiesData.getName());
                            Intrinsics.checkNotNullParameter("0", "<set-?>");
                            // The city resets to id "0" with an empty name, and the subtitle goes
                            // back to "District", because the old state's cities no longer apply.
                            ProfileActivity.selectedCityId = "0";
                            ProfileActivity.selectedCityName = "";
                            formBinding.subtitleText.setText("District");
                            NetworkCall networkCall = ProfileActivity.networkCall;
                            if (networkCall != null) {
                                // No request is made when the network call is null, and this code
                                // then leaves the city list as it was.
                                networkCall.callApi("https://api.portal.example/index.php/api/master_hit/get_cities", "", false, false);
                            }
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        } else if (StringsKt.equals(stateCityAdapter.type, "2", true)) {
            // As with states, tapping the current city again does nothing; a null city list
            // throws.
            if (!Intrinsics.areEqual(statesCitiesData.getName(), ProfileActivity.selectedCityName)) {
                StatesCities statesCities = ProfileActivity.cities;
                List<StatesCitiesData> cityList = statesCities == null ? null : statesCities.getData();
                Intrinsics.checkNotNull(cityList);
                Iterator<StatesCitiesData> it2 = cityList.iterator();
                // The picked city's id is looked up by its name and stored as the district id.
                while (it2.hasNext()) {
                    StatesCitiesData next2 = it2.next();
                    if (!Intrinsics.areEqual(next2.getName(), statesCitiesData.getName())) {
                        continue;
                    }
                    String name2 = statesCitiesData.getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "country.name");
                    Intrinsics.checkNotNullParameter(name2, "<set-?>");
                    ProfileActivity.selectedCityName = name2;
                    String id2 = next2.getId();
                    Intrinsics.checkNotNullExpressionValue(id2, "city.id");
                    Intrinsics.checkNotNullParameter(id2, "<set-?>");
                    ProfileActivity.selectedCityId = id2;
                    formBinding.subtitleText.setText(statesCitiesData.getName());
                    // Choosing a city overwrites the footer with the resource text, replacing any
                    // constituency shown there.
                    formBinding.footerText.setText(R.string.vidhansabha);
                    break;
                }
            }
        } else if (Intrinsics.areEqual(stateCityAdapter.type, "3")) {
            // Unlike the other branches, this one has no same-name check and stores no id. Only
            // the footer text changes, and only if the name exists in the constituency list.
            Iterator<StatesCitiesData> it3 = ProfileActivity.getConstituencies().getData().iterator();
            while (true) {
                if (it3.hasNext()) {
                    if (Intrinsics.areEqual(it3.next().getName(), statesCitiesData.getName())) {
                        formBinding.footerText.setText(statesCitiesData.getName());
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public StateSelectionHandler(ProfileActivity.StateCityAdapter stateCityAdapter, StatesCitiesData statesCitiesData) {
        super(1);
        this.adapter = stateCityAdapter;
        this.item = statesCitiesData;
    }
}
