/*
 * Keeps a checkbox's error marker in step with its state. Checking the box clears the error;
 * unchecking it shows a message asking the user to select it.
 */
package app.launcher;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxErrorListener implements CompoundButton.OnCheckedChangeListener {
  public final CheckBox checkBox;

  public CheckBoxErrorListener(CheckBox checkBox) {
    this.checkBox = checkBox;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    Intrinsics.checkNotNullParameter(this.checkBox, "$check_box");
    if (isChecked) {
      CheckBox box = this.checkBox;
      // setError with null removes both the error text and its icon.
      box.setError((CharSequence) null);
    } else {
      this.checkBox.setError("Please Select This CheckBox");
    }
  }
}
