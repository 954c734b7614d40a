/*
 * Shows leaderboard rows of TopTenList items in a RecyclerView, with item diffing left to
 * LeaderboardDiffCallback through ListAdapter. onCreateViewHolder inflates leader_board_item and
 * checks that every required child view exists before wrapping them in a ProfileHeaderBinding;
 * onBindViewHolder then fills that binding from one item. Each row gets an avatar loaded by Glide,
 * a header that appears only for the signed-in user's row, a name that falls back to the app name,
 * the marks and the rank.
 */
package app.testseries.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileHeaderBinding;
import app.testseries.diff.LeaderboardDiffCallback;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.TopTenList;
import com.myapp.android.utils.MyApp;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.recyclerview.widget.ListAdapter;

public final class LeaderboardAdapter extends ListAdapter {
    /**
     * Used for the Glide avatar requests and for reading the app_name fallback string.
     */
    public final Context context;

    public final class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        public final ProfileHeaderBinding binding;

        public LeaderboardViewHolder(ProfileHeaderBinding profileHeaderBinding) {
            super(profileHeaderBinding.rootView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileHeaderBinding, "binding");
            this.binding = profileHeaderBinding;
        }
    }

    public LeaderboardAdapter(Context context) {
        super(new LeaderboardDiffCallback());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LeaderboardViewHolder leaderboardViewHolder = (LeaderboardViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(leaderboardViewHolder, "holder");
        // The item is looked up by the holder's absolute adapter position, not the position
        // argument, and must be non-null or the check below fails.
        Object item = getItem(leaderboardViewHolder.getAbsoluteAdapterPosition());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(holder.absoluteAdapterPosition)");
        TopTenList topTenList = (TopTenList) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topTenList, "topTenList");
        // The same R.mipmap.both image serves as placeholder and error image, so a failed load
        // leaves the default avatar in place.
        com.bumptech.glide.Glide.with(this.context).load(topTenList.getProfilePicture()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.both).error(R.mipmap.both)).into(leaderboardViewHolder.binding.avatarImage);
        View headerView = leaderboardViewHolder.binding.headerLayout;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headerView, "binding.rlYou");
        // The header shows only on the row whose userId equals MyApp.userId.
        headerView.setVisibility(kotlin.jvm.internal.Intrinsics.areEqual(topTenList.getUserId(), MyApp.userId) ? View.VISIBLE : View.GONE);
        TextView textView = leaderboardViewHolder.binding.phoneText;
        String name = topTenList.getName();
        // Only a null or zero-length name is replaced by app_name; e.g. a name of "" shows the app
        // name, while " " (one space) is shown as is.
        textView.setText((name == null || name.length() == 0) ? this.context.getResources().getString(R.string.app_name) : topTenList.getName());
        // emailText shows the marks and nameText the rank, while phoneText above shows the name;
        // the view names do not match what they display.
        leaderboardViewHolder.binding.emailText.setText(topTenList.getMarks());
        leaderboardViewHolder.binding.nameText.setText(topTenList.getRank());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without attaching to the parent, because the RecyclerView attaches each row
        // itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leader_board_item, viewGroup, false);
        // missingId is set to each ID just before its lookup, so when a lookup returns null the
        // exception below names exactly that view; e.g. with rl_you present but sr_num absent the
        // message names sr_num.
        int missingId = R.id.rl_you;
        RelativeLayout relativeLayout = (RelativeLayout) viewInflate.findViewById(R.id.rl_you);
        if (relativeLayout != null) {
            missingId = R.id.sr_num;
            TextView textView = (TextView) viewInflate.findViewById(R.id.sr_num);
            if (textView != null) {
                missingId = R.id.st_image;
                CircleImageView circleImageView = (CircleImageView) viewInflate.findViewById(R.id.st_image);
                if (circleImageView != null) {
                    missingId = R.id.st_mark;
                    TextView textView2 = (TextView) viewInflate.findViewById(R.id.st_mark);
                    if (textView2 != null) {
                        missingId = R.id.st_mark_num;
                        TextView textView3 = (TextView) viewInflate.findViewById(R.id.st_mark_num);
                        if (textView3 != null) {
                            missingId = R.id.st_name;
                            TextView textView4 = (TextView) viewInflate.findViewById(R.id.st_name);
                            if (textView4 != null) {
                                missingId = R.id.tv_solution;
                                TextView textView5 = (TextView) viewInflate.findViewById(R.id.tv_solution);
                                if (textView5 != null) {
                                    // The root view is cast to RelativeLayout without a check, so
                                    // leader_board_item's root must be one.
                                    ProfileHeaderBinding profileHeaderBindingInflate = new ProfileHeaderBinding((RelativeLayout) viewInflate, relativeLayout, textView, circleImageView, textView2, textView3, textView4, textView5);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profileHeaderBindingInflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                                    return new LeaderboardViewHolder(profileHeaderBindingInflate);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven child lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
