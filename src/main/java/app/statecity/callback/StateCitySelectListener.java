/*
 * A callback that receives the selected state or city data along with a type string.
 */
package app.statecity.callback;

import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;

public interface StateCitySelectListener {
    void onStateCitySelected(String type, StatesCitiesData statesCitiesData);
}
