/*
 * Holds the views of a layout with a root RelativeLayout, a plain ImageView and a rounded avatar
 * image. The constructor stores each one unchanged, so callers reach them as final non-null
 * fields.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RoundedImageView avatar;

    public AvatarBinding(@NonNull RelativeLayout root, @NonNull ImageView image,
                          @NonNull RoundedImageView avatar) {
        this.root = root;
        this.image = image;
        this.avatar = avatar;
    }

}
