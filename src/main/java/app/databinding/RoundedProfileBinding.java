/*
 * Holds selected views of a profile row with a rounded avatar, exposed as final non-null fields
 * for callers to fill.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedProfileBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView count;

    /**
     * Arguments are stored without checks; the non-null annotations only declare that callers must
     * pass real views.
     */
    public RoundedProfileBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout progress,
                                  @NonNull TextView statusCount, @NonNull TextView report,
                                  @NonNull TextView rootText,
                                  @NonNull RoundedImageView avatar,
                                  @NonNull RelativeLayout timeStaus, @NonNull TextView time,
                                  @NonNull TextView count, @NonNull ImageView status,
                                  @NonNull LinearLayout likeCommentView) {
        // Parameters map to fields under different names: progress becomes contentLayout,
        // statusCount becomes title and report becomes subtitle. avatar, time and count keep their
        // names.
        this.root = root;
        this.contentLayout = progress;
        this.title = statusCount;
        this.subtitle = report;
        this.avatar = avatar;
        this.time = time;
        this.count = count;
    }

}
