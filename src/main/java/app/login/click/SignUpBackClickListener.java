/*
 * Back-button handler for sign-up. It navigates up in the navigation graph and, when there is
 * nothing to go back to, finishes the hosting activity.
 */
package app.login.click;

import android.view.View;

import androidx.navigation.Navigation;

import com.myapp.android.login.fragment.SignUpFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpBackClickListener implements View.OnClickListener {

    public final SignUpFragment fragment;

    public SignUpBackClickListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onClick(View view) {
        SignUpFragment signUpFragment = this.fragment;
        int i = SignUpFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // navigateUp returns false when the controller cannot go up, for example at the graph's
        // start destination; only then is the activity finished.
        if (!Navigation.findNavController(view).navigateUp()) {
            signUpFragment.requireActivity().finish();
        }
    }
}
