/*
 * Clear-button handler for the sign-up search field: a click empties the field returned by the
 * fragment's getEtSearch.
 */
package app.login.click;

import android.view.View;

import com.myapp.android.login.fragment.SignUpFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpClearClickListener implements View.OnClickListener {

    public final SignUpFragment fragment;

    public SignUpClearClickListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onClick(View view) {
        SignUpFragment signUpFragment = this.fragment;
        int i = SignUpFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        // Setting the text to "" goes through the field's normal text-change path, so any attached
        // TextWatcher reacts as if the user had deleted everything.
        signUpFragment.getEtSearch().setText("");
    }
}
