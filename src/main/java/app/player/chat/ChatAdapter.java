/*
 * Binds a list of chat messages to RecyclerView rows, placing each as a text or image bubble on
 * the left or right of a single inflated item layout. The list is supplied through ListAdapter's
 * submitList, and ChatDiffCallback decides which rows change. onCreateViewHolder wraps each
 * inflated ChatItemBinding in a ChatViewHolder, and onBindViewHolder hides all four bubble
 * containers before revealing exactly one. The side is chosen by comparing the message id with the
 * shared MyApp.userId and by the message's platform value; the bubble kind depends on whether its
 * type is "text". Glide loads profile pictures and image-message content asynchronously into the
 * bound views.
 */
package app.player.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.myapp.android.R;
import com.myapp.android.model.chatPojo;
import com.myapp.android.utils.MyApp;

import app.databinding.ChatItemBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.player.chat.diff.ChatDiffCallback;
import app.util.ViewUtils;

/**
 * Every row uses the same layout, so no view types are declared and each item decides at bind time
 * which of its four containers is visible.
 */
public final class ChatAdapter extends ListAdapter<chatPojo, RecyclerView.ViewHolder> {
    /**
     * Context given to Glide.with for profile pictures; image-message content uses its application
     * context instead.
     */
    public Context context;

    /**
     * The diff callback lets ListAdapter compare the old and new lists off the main thread when
     * submitList is called, so only changed rows are rebound.
     */
    public ChatAdapter(Context mContext) {
        super(new ChatDiffCallback());
        this.context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the row's layout params resolve against it.
        ChatItemBinding binding = ChatItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChatViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ChatViewHolder instances.
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;

        chatPojo chatData = (chatPojo) getItem(position);

        // Holders are recycled, so a row that earlier showed a right image bubble would still show
        // it when rebound as a left text message; hiding all four first leaves only the container
        // chosen below visible.
        chatViewHolder.binding.cvrLeft.setVisibility(View.GONE);
        chatViewHolder.binding.cvrLeftImage.setVisibility(View.GONE);
        chatViewHolder.binding.cvrRight.setVisibility(View.GONE);
        chatViewHolder.binding.cvrRightImage.setVisibility(View.GONE);
        // Selects which of the two placement rule sets below applies to every row.
        boolean alignLeft = StringsKt.equals("1", "", true);

        // Own messages from a non-"0" platform are shown on the right, all others on the left
        if (alignLeft) {
            // In this rule set the right side is used when the sender id matches MyApp.userId or
            // the platform is "0". Intrinsics.areEqual treats two nulls as equal and does not
            // throw on a null id. getPlatform, getType, getMessage and getName are dereferenced
            // directly, so each must be non-null.
            if (Intrinsics.areEqual(chatData.getId(), MyApp.userId) || chatData.getPlatform().equals("0")) {
                // Any type other than exactly "text", including "TEXT", is rendered as an image
                // whose source is the message.
                if (chatData.getType().equals("text")) {

                    chatViewHolder.binding.cvrRight.setVisibility(View.VISIBLE);
                    TextView textView = chatViewHolder.binding.rightMessage;
                    String chatData1 = chatData.getMessage();
                    // Message and name are trimmed, so "  hi\n" shows as "hi".
                    textView.setText(chatData1.trim());
                    TextView textView3 = chatViewHolder.binding.userNameRight;
                    String chatData11 = chatData.getName();
                    textView3.setText(chatData11.trim());
                    ViewUtils.bindTime(chatData, chatViewHolder.binding.rightTextTime);

                    // The grey profile drawable shows while the picture loads.
                    Glide.with(context).load(chatData.getProfile_picture()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.profileImage2);
                    return;
                } else {
                    chatViewHolder.binding.cvrRightImage.setVisibility(View.VISIBLE);
                    // For image messages the message text is trimmed and loaded as the image
                    // source, with the profile placeholder shown while it downloads.
                    RequestManager request = Glide.with(context.getApplicationContext());
                    String chatData2 = chatData.getMessage();
                    request.load(chatData2.trim()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.rightMessageImage);

                    TextView textView3 = chatViewHolder.binding.userNameRightImage;
                    String chatData22 = chatData.getName();
                    textView3.setText(chatData22.trim());

                    ViewUtils.bindTime(chatData, chatViewHolder.binding.rightImageTime);

                    Glide.with(context).load(chatData.getProfile_picture()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.profileImage2Image);

                    return;
                }
            } else {
                // Messages failing the right-side test here show on the left, split again by type.
                if (chatData.getType().equals("text")) {
                    chatViewHolder.binding.cvrLeft.setVisibility(View.VISIBLE);
                    TextView textView = chatViewHolder.binding.leftMessageTv;
                    String chatData1 = chatData.getMessage();
                    textView.setText(chatData1.trim());

                    TextView textView2 = chatViewHolder.binding.userName;
                    String chatData11 = chatData.getName();
                    textView2.setText(chatData11.trim());
                    ViewUtils.bindTime(chatData, chatViewHolder.binding.leftTextTime);

                    Glide.with(context).load(chatData.getProfile_picture()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.profileImage);
                    return;
                } else {
                    chatViewHolder.binding.cvrLeftImage.setVisibility(View.VISIBLE);
                    RequestManager request = Glide.with(context.getApplicationContext());
                    String chatData3 = chatData.getMessage();
                    request.load(chatData3.trim()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.leftMessageTvImage);

                    TextView textView3 = chatViewHolder.binding.userNameImage;
                    String chatData22 = chatData.getName();
                    textView3.setText(chatData22.trim());

                    Glide.with(context).load(chatData.getProfile_picture()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.profileImageimage);
                    ViewUtils.bindTime(chatData, chatViewHolder.binding.leftImageTime);

                    return;
                }
            }
        } else if (Intrinsics.areEqual(chatData.getId(), MyApp.userId) && !chatData.getPlatform().equals("0")) {
            // Reached when the id matches MyApp.userId and the platform is not "0", for example
            // your own id with platform "1". Your own id with platform "0", or any other id, goes
            // to the left branch below.
            if (chatData.getType().equals("text")) {
                chatViewHolder.binding.cvrRight.setVisibility(View.VISIBLE);

                TextView textView = chatViewHolder.binding.rightMessage;
                String chatData1 = chatData.getMessage();
                textView.setText(chatData1.trim());

                TextView textView2 = chatViewHolder.binding.userNameRight;
                String chatData11 = chatData.getName();
                textView2.setText(chatData11.trim());
                ViewUtils.bindTime(chatData, chatViewHolder.binding.rightTextTime);

                Glide.with(context).load(chatData.getProfile_picture()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.profileImage2);

                return;
            } else {
                chatViewHolder.binding.cvrRightImage.setVisibility(View.VISIBLE);
                RequestManager request = Glide.with(context.getApplicationContext());
                String chatData2 = chatData.getMessage();
                request.load(chatData2.trim()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.rightMessageImage);

                TextView textView3 = chatViewHolder.binding.userNameRightImage;
                String chatData22 = chatData.getName();
                textView3.setText(chatData22.trim());

                ViewUtils.bindTime(chatData, chatViewHolder.binding.rightImageTime);

                Glide.with(context).load(chatData.getProfile_picture()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.profileImage2Image);

                return;
            }
        } else {
            // The left side covers other senders and own messages whose platform is "0". The same
            // text/image split and field mapping as the right side apply, using the left-hand
            // views.
            if (chatData.getType().equals("text")) {
                chatViewHolder.binding.cvrLeft.setVisibility(View.VISIBLE);
                TextView textView = chatViewHolder.binding.leftMessageTv;
                String chatData1 = chatData.getMessage();
                textView.setText(chatData1.trim());

                TextView textView2 = chatViewHolder.binding.userName;
                String chatData11 = chatData.getName();
                textView2.setText(chatData11.trim());

                ViewUtils.bindTime(chatData, chatViewHolder.binding.leftTextTime);


                Glide.with(context).load(chatData.getProfile_picture()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.profileImage);
                return;
            } else {
                chatViewHolder.binding.cvrLeftImage.setVisibility(View.VISIBLE);
                RequestManager request = Glide.with(context.getApplicationContext());
                String chatData3 = chatData.getMessage();
                request.load(chatData3.trim()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.leftMessageTvImage);
                TextView textView3 = chatViewHolder.binding.userNameImage;
                String chatData22 = chatData.getName();
                textView3.setText(chatData22.trim());

                Glide.with(context).load(chatData.getProfile_picture()).placeholder(R.drawable.profile_grey).into(chatViewHolder.binding.profileImageimage);
                ViewUtils.bindTime(chatData, chatViewHolder.binding.leftImageTime);

                return;
            }
        }

    }

    /**
     * Holds the generated binding so onBindViewHolder reaches every bubble view directly; the
     * binding's root becomes the row view that RecyclerView recycles.
     */
    public final class ChatViewHolder extends RecyclerView.ViewHolder {
        public final ChatItemBinding binding;

        public ChatViewHolder(ChatItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
