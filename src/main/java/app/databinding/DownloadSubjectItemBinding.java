/*
 * Inflates one subject row for the download list and binds its course name text and icon, with the
 * card root stored twice, as root and rootCard. Lookups stop at the first missing ID and throw
 * with that ID's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;

public final class DownloadSubjectItemBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final MaterialCardView rootCard;

  public DownloadSubjectItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView courseName, @NonNull RoundedImageView icon,
      @NonNull MaterialCardView rootCard) {
    this.root = rootView;
    this.courseName = courseName;
    this.rootCard = rootCard;
  }

  @NonNull
  public static DownloadSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens below and only when attachToParent is true, in which case parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.download_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.course_name;
      TextView courseName = root.findViewById(R.id.course_name);
      if (courseName == null) {
        break missingId;
      }
      id = R.id.icon;
      RoundedImageView icon = root.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      return new DownloadSubjectItemBinding((MaterialCardView) root, courseName, icon,
          (MaterialCardView) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
