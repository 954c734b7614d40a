/*
 * Handles the result of a Firebase sign-in task. When the task fails because of a user collision,
 * it calls the activity's email-and-password sign-in with the stored email. A successful task
 * triggers nothing here.
 */
package app.auth.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.myapp.android.baseClass.MyAppBaseActivity;

public final class SignInCompleteListener implements OnCompleteListener<AuthResult> {
  public final MyAppBaseActivity activity;
  public final String email;

  public SignInCompleteListener(MyAppBaseActivity activity, String email) {
    this.activity = activity;
    this.email = email;
  }

  @Override
  public final void onComplete(Task<AuthResult> task) {
    if (!task.isSuccessful()) {
      Exception e = task.getException();
      // Firebase raises a collision when an account already exists for the credential, so the
      // listener hands off to the activity's email-and-password path using the same email.
      if (e instanceof FirebaseAuthUserCollisionException) {
        this.activity.signInFirebaseEmailPassword(this.email);
      } else {
        boolean isFirebaseError = e instanceof FirebaseException;
      }
    }
  }
}
