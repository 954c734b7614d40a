/*
 * Inflates the logout dialog layout and binds its title, description, icon and two buttons,
 * failing at once if any of them is missing. inflate checks the five children in turn, and getRoot
 * returns the layout to give to a dialog.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.android.R;

public final class LogoutDialogBinding {

    public final Button btnCancel;

    public final Button btnSuccess;

    public final ImageView ivLogout;

    public final TextView logoutDesc;

    public final TextView logoutTitle;
    public final RelativeLayout rootView;

    public LogoutDialogBinding(RelativeLayout relativeLayout, Button button, Button button2, ImageView imageView,
            TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.btnCancel = button;
        this.btnSuccess = button2;
        this.ivLogout = imageView;
        this.logoutDesc = textView;
        this.logoutTitle = textView2;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached, with no parent and not attached, so the caller must set the
     * returned root as the dialog's content.
     */
    public static LogoutDialogBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.logout_dialog, null, false);
        String resourceName;
        // id always holds the id currently being looked up. When a lookup returns null, the nested
        // ifs fall through to the throw with that id. For example, if only the icon is absent, the
        // message names R.id.iv_logout's resource.
        int id = R.id.btn_cancel;
        Button button = (Button) view.findViewById(R.id.btn_cancel);
        if (button != null) {
            id = R.id.btnSuccess;
            Button button2 = (Button) view.findViewById(R.id.btnSuccess);
            if (button2 != null) {
                id = R.id.iv_logout;
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_logout);
                if (imageView != null) {
                    id = R.id.logout_desc;
                    TextView textView = (TextView) view.findViewById(R.id.logout_desc);
                    if (textView != null) {
                        id = R.id.logout_title;
                        TextView textView2 = (TextView) view.findViewById(R.id.logout_title);
                        if (textView2 != null) {
                            // Reached only when all five lookups succeed. The cast requires the
                            // layout root to be a RelativeLayout.
                            return new LogoutDialogBinding((RelativeLayout) view, button, button2, imageView, textView,
                                    textView2);
                        }
                    }

                }
            }

        }
        // getResourceName turns the int id into a readable name for the NullPointerException
        // message.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
