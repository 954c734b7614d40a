/*
 * Stateless click handler that navigates up from the destination holding the clicked view.
 */
package app.login.click;

import android.view.View;

import androidx.navigation.Navigation;

import com.myapp.android.login.fragment.ForgetPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    /**
     * The listener holds no state, so one shared instance serves every view.
     */
    public static final ForgotPasswordClickListener INSTANCE = new ForgotPasswordClickListener();

    @Override
    public final void onClick(View view) {
        int i = ForgetPasswordFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The boolean result is ignored, so a click with nothing to go back to does nothing.
        Navigation.findNavController(view).navigateUp();
    }
}
