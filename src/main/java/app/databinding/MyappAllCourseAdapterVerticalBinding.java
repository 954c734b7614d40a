package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

/**
 * A course card of the one-column course list (layout myapp_all_course_adapter_vertical).
 */
public final class MyappAllCourseAdapterVerticalBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final TextView mainPrice;

  @NonNull
  public final TextView buyNowBtn;

  @NonNull
  public final RecyclerView contentRecycler;

  public MyappAllCourseAdapterVerticalBinding(@NonNull final RelativeLayout root,
      @NonNull final ImageView image, @NonNull final TextView courseName,
      @NonNull final TextView offerPrice, @NonNull final TextView mainPrice,
      @NonNull final TextView buyNowBtn, @NonNull final RecyclerView contentRecycler) {
    this.root = root;
    this.parentLayout = root;
    this.image = image;
    this.courseName = courseName;
    this.offerPrice = offerPrice;
    this.mainPrice = mainPrice;
    this.buyNowBtn = buyNowBtn;
    this.contentRecycler = contentRecycler;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyappAllCourseAdapterVerticalBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.myapp_all_course_adapter_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = root.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.courseName;
      TextView courseName = root.findViewById(id);
      if (courseName == null) {
        break missingId;
      }
      id = R.id.offerPrice;
      TextView offerPrice = root.findViewById(id);
      if (offerPrice == null) {
        break missingId;
      }
      id = R.id.mainPrice;
      TextView mainPrice = root.findViewById(id);
      if (mainPrice == null) {
        break missingId;
      }
      id = R.id.buyNowBtn;
      TextView buyNowBtn = root.findViewById(id);
      if (buyNowBtn == null) {
        break missingId;
      }
      id = R.id.contentRecycler;
      RecyclerView contentRecycler = root.findViewById(id);
      if (contentRecycler == null) {
        break missingId;
      }
      return new MyappAllCourseAdapterVerticalBinding((RelativeLayout) root, image, courseName, offerPrice, mainPrice,
          buyNowBtn, contentRecycler);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
