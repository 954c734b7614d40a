/*
 * Holds the views of the OTP login screen as handed to the public constructor: the
 * NestedScrollView root, the etMobile EditText, the loginBtn Button, the loginWithPassLl
 * LinearLayout, a plain View and four TextViews. It does no lookup itself, so each argument must
 * be the matching view from the layout. getRoot returns the same object as rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Views of the OTP login screen (fragment_login_2); Login2Fragment finds them itself.
 */
public final class Login2Binding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView forgetpasswordTV;

  @NonNull
  public final TextView insertmobile;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final LinearLayout loginWithPassLl;

  @NonNull
  public final TextView tvCode;

  /**
   * Typed as plain View, so any view kind from the layout may be passed in this slot.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView wlecontext;

  public Login2Binding(@NonNull NestedScrollView rootView, @NonNull EditText etMobile,
      @NonNull TextView forgetpasswordTV, @NonNull TextView insertmobile, @NonNull Button loginBtn,
      @NonNull LinearLayout loginWithPassLl, @NonNull TextView tvCode, @NonNull View view,
      @NonNull TextView wlecontext) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.forgetpasswordTV = forgetpasswordTV;
    this.insertmobile = insertmobile;
    this.loginBtn = loginBtn;
    this.loginWithPassLl = loginWithPassLl;
    this.tvCode = tvCode;
    this.view = view;
    this.wlecontext = wlecontext;
  }

  /**
   * Same object as rootView, offered in the getRoot form used by the other bindings here.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
