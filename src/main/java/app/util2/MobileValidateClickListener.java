/*
 * Click handler that validates a mobile number typed into an EditText. If the number is valid, it
 * closes the dialog and passes the trimmed number to the validate callback. The text is trimmed of
 * characters at or below a space and checked for emptiness. It is then trimmed again and checked
 * against Android's phone pattern and a length of 10 characters. Each failure shows a toast and
 * leaves the dialog open.
 */
package app.util2;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MobileValidateClickListener implements View.OnClickListener {
    public final Dialog $addressDailog;
    public final Context $context;
    public final EditText $mobile;
    public final Function1 $validate;

    @Override
    public final void onClick(View view) {
        boolean blank2;
        boolean blank;
        EditText editText = this.$mobile;
        Context context = this.$context;
        Dialog dialog = this.$addressDailog;
        Function1 validate = this.$validate;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(dialog, "$addressDailog");
        Intrinsics.checkNotNullParameter(validate, "$validate");
        // strip leading and trailing whitespace before checking the input
        String input = editText.getText().toString();
        int end = input.length() - 1;
        int start = 0;
        int trimmingEnd = 0;
        // Two-phase scan: while trimmingEnd is 0 the loop moves start past blank characters, and
        // after that it moves end backward until a non-blank character is found.
        while (start <= end) {
            // Any character with a code of 32 or lower counts as blank, which covers spaces, tabs
            // and newlines.
            if (Intrinsics.compare(input.charAt(trimmingEnd == 0 ? start : end), 32) <= 0) {
                blank = true;
            } else {
                blank = false;
            }
            if (trimmingEnd == 0) {
                if (!blank) {
                    trimmingEnd = 1;
                } else {
                    start++;
                }
            } else if (!blank) {
                break;
            } else {
                end--;
            }
        }
        // Example: the input "   " trims to empty, so the flow skips to the "Mobile field is
        // required" toast.
        if (!TextUtils.isEmpty(input.subSequence(start, end + 1).toString())) {
            // The text is read and trimmed again with the same rule to get the string that is
            // checked against the pattern.
            String input2 = editText.getText().toString();
            int end2 = input2.length() - 1;
            int start2 = 0;
            int trimmingEnd2 = 0;
            while (start2 <= end2) {
                if (Intrinsics.compare(input2.charAt(trimmingEnd2 == 0 ? start2 : end2), 32) <= 0) {
                    blank2 = true;
                } else {
                    blank2 = false;
                }
                if (trimmingEnd2 == 0) {
                    if (!blank2) {
                        trimmingEnd2 = 1;
                    } else {
                        start2++;
                    }
                } else if (!blank2) {
                    break;
                } else {
                    end2--;
                }
            }
            String trimmed = input2.subSequence(start2, end2 + 1).toString();
            // Input must match the phone pattern and also pass the 10-digit length rule; anything
            // else is rejected.
            if (Patterns.PHONE.matcher(trimmed).matches()) {
                Editable text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "mobile.text");
                // The length uses Kotlin's trim on the Editable. A number with an inner space,
                // such as "98765 43210", can match the phone pattern but has 11 characters, so it
                // is rejected here.
                if (StringsKt.trim(text).length() != 10) {
                    Toast.makeText(context, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(context, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is closed before the callback runs, and only if it is still showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Editable text = editText.getText();
            Intrinsics.checkNotNullExpressionValue(text, "mobile.text");
            // The callback receives the Kotlin-trimmed text of the field, read again at this
            // point.
            validate.invoke(StringsKt.trim(text).toString());
            return;
        }
        Toast.makeText(context, "Mobile field is required", Toast.LENGTH_SHORT).show();
    }

    public MobileValidateClickListener(EditText editText, Context context, Dialog dialog, Function1 validate) {
        this.$mobile = editText;
        this.$context = context;
        this.$addressDailog = dialog;
        this.$validate = validate;
    }
}
