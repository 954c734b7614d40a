/*
 * Inflates a popup layout holding a cancel image and a GIF image view, and wraps the three views.
 * inflate builds the layout with no parent and checks each required view. It throws a
 * NullPointerException naming the first view that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.myapp.android.R;

import pl.droidsonroids.gif.GifImageView;

public final class WelcomePopupBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final GifImageView imageView;

  @NonNull
  public final RelativeLayout rootView;

  public WelcomePopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
      @NonNull GifImageView imageView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imageView = imageView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and its layout_ attributes have no parent to be
    // resolved against.
    View view = inflater.inflate(R.layout.welcomepopup, null, false);
    int id;
    missingId: {
      ImageView btnCancel = view.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        // Here id is set only on the failure path, just before the break, so it names the view
        // that was not found.
        id = R.id.btnCancel;
        break missingId;
      }
      GifImageView imageView = view.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }
      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new WelcomePopupBinding((RelativeLayout) view, btnCancel, imageView);
    }
    // getResourceName turns the ID into its full resource name for the error message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
