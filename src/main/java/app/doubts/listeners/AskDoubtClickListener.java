/*
 * Click handler for asking a doubt. It reads the saved user from preferences. If that user has
 * neither an email nor a name, it opens the profile screen. Otherwise it navigates to the
 * ask-doubt screen through the view's navigation controller.
 */
package app.doubts.listeners;

import android.content.Intent;
import android.view.View;

import com.myapp.android.R;
import com.myapp.android.askForDoubts.fragment.DoubtsMainFragment;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.profile.ProfileActivity;

import androidx.navigation.Navigation;

import app.util.AppUtils;
import app.util.PrefsHelper;

public final class AskDoubtClickListener implements View.OnClickListener {
  public final DoubtsMainFragment fragment;

  public AskDoubtClickListener(DoubtsMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    Data data = PrefsHelper.getInstance().getUser();
    byte incompleteProfile;
    // A null user counts as complete and goes on to navigation. Only a stored user whose email and
    // name are both null or empty is sent to the profile.
    if (data != null && (data.getEmail() == null || data.getEmail().isEmpty()) && (data.getName() == null || data.getName().isEmpty())) {
      incompleteProfile = 1;
    } else {
      incompleteProfile = 0;
    }
    if (incompleteProfile != 0) {
      // Returning here keeps navigation from also running after the profile screen is started.
      AppUtils.startActivityWithAnim(new Intent(this.fragment.requireActivity(), ProfileActivity.class), this.fragment.requireActivity());
      return;
    }
    Navigation.findNavController(view).navigate(R.id.action_doubtsMainFragment_to_askYourDoubtFragment, null);
  }
}
