/*
 * Navigation callback for the change-password fragment. It starts LoginModuleActivity with
 * is_change_pass set to false in the extras, using the app's animated start helper, and then
 * finishes the current activity.
 */
package app.login.click;

import android.content.Intent;
import android.os.Bundle;

import com.myapp.android.login.activity.LoginModuleActivity;
import com.myapp.android.login.fragment.ChangePasswordFragment;

import app.util.AppUtils;
import app.util.NavigationCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordNavigation implements NavigationCallback {

    public final ChangePasswordFragment fragment;

    public ChangePasswordNavigation(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public final void onNavigate() {
        ChangePasswordFragment changePasswordFragment = this.fragment;
        int i = ChangePasswordFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
        // getActivity() can be null for a detached fragment, whereas the two requireActivity()
        // calls below throw in that case.
        Intent intent = new Intent(changePasswordFragment.getActivity(), LoginModuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_change_pass", false);
        intent.putExtras(bundle);
        intent.setFlags(268468224);
        AppUtils.startActivityWithAnim(intent, changePasswordFragment.requireActivity());
        // Finishing after the start removes the current screen, so pressing back does not return
        // to it.
        changePasswordFragment.requireActivity().finish();
    }
}
