/*
 * Inflates a question item layout and binds its root, a View with ID itemView and a TextView,
 * failing at once when a required view is absent. inflate looks the views up in order. On the
 * first miss, it throws a NullPointerException that names the missing view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class QuestionItemBinding {
  @NonNull
  public final View itemView;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout rootView_;

  public QuestionItemBinding(@NonNull RelativeLayout rootView, @NonNull View itemView,
      @NonNull TextView textView, @NonNull RelativeLayout rootView_) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.textView = textView;
    this.rootView_ = rootView_;
  }

  @NonNull
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout parameters, but attaching is left to the
    // flag check below.
    View view = inflater.inflate(R.layout.question_item_adapter_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.itemView;
      View itemView = view.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.myImageViewText;
      TextView textView = view.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException. The same object
      // fills both rootView and rootView_.
      RelativeLayout rootView_ = (RelativeLayout) view;

      return new QuestionItemBinding(rootView_, itemView, textView, rootView_);
    }
    // Example: if the TextView is missing, the message ends with the resource name of
    // R.id.myImageViewText.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
