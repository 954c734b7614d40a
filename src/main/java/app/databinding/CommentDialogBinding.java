/*
 * Holds direct references to the six views of a comment dialog, all handed in by the caller;
 * nothing is looked up here, so each field is exactly the view, or null, that was passed.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class CommentDialogBinding {

    public final Button btnSubmit;
    public final RelativeLayout commentContainer;
    public final ImageView imageAvatar;

    public final EditText editComment;
    public final EditText editReply;
    public final RelativeLayout rootView;

    /**
     * Arguments are stored in the order they are declared, with the root layout first and the
     * comment field before the reply field.
     */
    public CommentDialogBinding(RelativeLayout relativeLayout, Button button, RelativeLayout relativeLayout2,
            ImageView imageView, EditText editText, EditText editText2) {
        this.rootView = relativeLayout;
        this.btnSubmit = button;
        this.commentContainer = relativeLayout2;
        this.imageAvatar = imageView;
        this.editComment = editText;
        this.editReply = editText2;
    }
}
