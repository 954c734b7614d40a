/*
 * Dialog button handler that clears the profile's chosen value: it empties the static
 * selectedValue, raises valueCleared, refreshes the profile and then dismisses the dialog.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import com.myapp.android.model.Userinfo.StatesCities.StatesCities;
import com.myapp.android.profile.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearSelectionListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ClearSelectionListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileActivity profileActivity = this.activity;
        StatesCities statesCities = ProfileActivity.cities;
        Intrinsics.checkNotNullParameter(profileActivity, "this$0");
        // Both statics change before refreshProfile is called, so that call already sees the empty
        // value and the set flag.
        ProfileActivity.selectedValue = "";
        ProfileActivity.valueCleared = true;
        profileActivity.refreshProfile();
        dialogInterface.dismiss();
    }
}
