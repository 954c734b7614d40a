/*
 * Connects a feed post model and two option adapters to one view tree. The constructor resolves 21
 * views with ViewDataBinding.mapBindings. Setters and invalidateAll record what changed as bits in
 * mDirtyFlags and schedule a rebind. executeBindings then consumes those bits and updates only the
 * matching views. Outside field initialisation, every access to mDirtyFlags happens inside
 * synchronized(this), and 0x8 stands for rebinding everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.feeds.adapter.OptionAdapter;
import com.myapp.android.feeds.adapter.OptionWebAdapter;
import com.myapp.android.feeds.model.Data;
import com.myapp.android.feeds.model.DataKt;
import com.myapp.android.feeds.model.Json;

import de.hdodenhof.circleimageview.CircleImageView;

public class FeedPostBinding extends OptionPostBinding  {
    
    /**
     * Holds the slots for views found by ID rather than by binding tag: IDs map to indices 12 to
     * 20, while tagged views occupy 0 to 11.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Immediately replaced by 0x8 in the constructor, so this initial value is never seen by
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    static {
       sViewIds.put(R.id.post_subject, 12);
       sViewIds.put(R.id.questionLayout, 13);
       sViewIds.put(R.id.constraint, 14);
       sViewIds.put(R.id.like_comment_count_layout, 15);
       sViewIds.put(R.id.view, 16);
       sViewIds.put(R.id.like_comment_layout, 17);
       sViewIds.put(R.id.post_comment, 18);
       sViewIds.put(R.id.postShare, 19);
       sViewIds.put(R.id.view1, 20);
    }


    /**
     * mapBindings fills an array of 21 entries. The size must exceed the largest slot, 20. The
     * null argument means no included layouts are resolved.
     */
    public FeedPostBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 21, null, sViewIds));
    }
    /**
     * The casts must line up with the OptionPostBinding constructor's parameter order. For
     * example, _bindings[5] is the WebView and _bindings[6] and _bindings[7] are the two
     * RecyclerViews.
     */
    private FeedPostBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (ConstraintLayout) _bindings[14]
            , (TextView) _bindings[11]
            , (LinearLayout) _bindings[15]
            , (LinearLayout) _bindings[17]
            , (ImageView) _bindings[3]
            , (TextView) _bindings[8]
            , (TextView) _bindings[18]
            , (TextView) _bindings[10]
            , (TextView) _bindings[9]
            , (TextView) _bindings[19]
            , (TextView) _bindings[12]
            , (TextView) _bindings[4]
            , (CircleImageView) _bindings[1]
            , (RelativeLayout) _bindings[13]
            , (WebView) _bindings[5]
            , (RecyclerView) _bindings[6]
            , (RecyclerView) _bindings[7]
            , (TextView) _bindings[2]
            , (View) _bindings[16]
            , (View) _bindings[20]
            );
        // Tags that served as binding markers are reset to null so these views carry no leftover
        // tag.
        this.audioText.setTag(null);
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.playIcon.setTag(null);
        this.attemptsText.setTag(null);
        this.metaText.setTag(null);
        this.likeText.setTag(null);
        this.createdText2.setTag(null);
        this.avatarImage2.setTag(null);
        this.webView.setTag(null);
        this.optionsList.setTag(null);
        this.optionWebList.setTag(null);
        this.nameText.setTag(null);
        // Registering under the dataBinding tag lets DataBindingUtil.getBinding return this object
        // for the root view.
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Setting only 0x8 is enough for the first pass, since 0x8 falls inside all three masks
        // checked in executeBindings.
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    // dirty flag bits: 0x1 data, 0x2 option adapter, 0x4 web adapter
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and resetting the flags in one locked step means a setter call during binding is
        // kept for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Data data = this.data;
        OptionAdapter optionAdapter = this.optionAdapter;
        OptionWebAdapter optionWebAdapter = this.optionWebAdapter;
        // Masking with 0x9 combines the data bit 0x1 with the full-rebind bit 0x8. Either one
        // triggers reading the post and rewriting its views.
        long dataDirtyFlags = dirtyFlags & 0x9L;
        String optionCreated;
        String dataName;
        String optionMyLike;
        String dataMetaUrl;
        String optionTotalLikes;
        String optionTotalCommentsCommentString;
        String optionJsonTotalAttempt;
        int webViewDataUrlVISIBLEGONE;
        int optionPinIcon;
        String optionProfilePicture;

        if (dataDirtyFlags != 0L) {
            String optionTotalComments;
            Json optionJson;
            String optionMyPinned;
            // With a null model every extracted field is null, so the views are fed nulls rather
            // than keeping the previous post.
            if (data != null) {
                optionCreated = data.getCreated();
                dataName = data.getName();
                optionMyLike = data.getMy_like();
                optionTotalComments = data.getTotal_comments();
                dataMetaUrl = data.getMeta_url();
                optionJson = data.getJson();
                optionMyPinned = data.getMy_pinned();
                optionProfilePicture = data.getProfile_picture();
                optionTotalLikes = data.getTotal_likes();
            } else {
                optionTotalLikes = null;
                optionTotalComments = null;
                optionMyPinned = null;
                optionCreated = null;
                dataName = null;
                optionMyLike = null;
                dataMetaUrl = null;
                optionJson = null;
                optionProfilePicture = null;
            }

            // A null comment count becomes the literal "null Comment"; "12" yields "12 Comment".
            optionTotalCommentsCommentString = optionTotalComments + " Comment";

            boolean dataMetaUrlIsEmpty;
            // isEmpty is only checked on a non-null URL. null leaves the flag false and the web
            // view VISIBLE, while "" sets it to GONE.
            if(dataMetaUrl != null) {
                dataMetaUrlIsEmpty = dataMetaUrl.isEmpty();
            } else {
                dataMetaUrlIsEmpty = false;
            }
            if(dataDirtyFlags != 0L) {
                if(dataMetaUrlIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // Falls back to null when the post has no Json object, so attempts receives null.
            optionJsonTotalAttempt = optionJson != null ? optionJson.getTotal_attempt() : null;

            boolean optionIsPinned;
            if (optionMyPinned != null) {
                // Pinned only when my_pinned equals "1" exactly. Any other value, or null, picks
                // R.drawable.unpinned.
                optionIsPinned = optionMyPinned.equals("1");
            } else {
                optionIsPinned = false;
            }
            if((dirtyFlags & 0x9L) != 0L) {
                if(optionIsPinned) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            webViewDataUrlVISIBLEGONE = dataMetaUrlIsEmpty ? View.GONE : View.VISIBLE;
            optionPinIcon = optionIsPinned ? R.drawable.pinned : R.drawable.unpinned;
        } else {
            // Placeholders only: the writes below are guarded by the same 0x9 test, so none of
            // these values reach a view.
            webViewDataUrlVISIBLEGONE = 0;
            optionJsonTotalAttempt = null;
            optionTotalCommentsCommentString = null;
            optionTotalLikes = null;
            optionPinIcon = 0;
            optionMyLike = null;
            optionCreated = null;
            optionProfilePicture = null;
            dataMetaUrl = null;
            dataName = null;
        }
        // Each adapter mask is its own bit plus 0x8. Example: after setOptionAdapter alone the
        // flags are 0x2. Then 0x2 & 0x9 is 0, 0x2 & 0xa is 2 and 0x2 & 0xc is 0, so only
        // optionsList is rebound.
        long optionAdapterDirtyFlags = 0xaL & dirtyFlags;
        long optionWebAdapterDirtyFlags = dirtyFlags & 0xcL;
        // Text, images and the web view go through DataKt helpers, except metaText and nameText,
        // which use TextViewBindingAdapter.setText, and playIcon and webView visibility, which are
        // set directly.
        if ((dirtyFlags & 0x9L) != 0L) {
            DataKt.viewlike(this.audioText, optionMyLike);
            this.playIcon.setImageResource(optionPinIcon);
            DataKt.attempts(this.attemptsText, optionJsonTotalAttempt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metaText, optionTotalCommentsCommentString);
            DataKt.like(this.likeText, optionTotalLikes);
            DataKt.loadImage(this.createdText2, optionCreated);
            DataKt.loadImage(this.avatarImage2, optionProfilePicture);
            this.webView.setVisibility(webViewDataUrlVISIBLEGONE);
            DataKt.setwebview(this.webView, dataMetaUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataName);
        }
        if (optionAdapterDirtyFlags != 0L) {
            DataKt.setAdapter(this.optionsList, optionAdapter);
        }
        if (optionWebAdapterDirtyFlags != 0L) {
            DataKt.setAdapter(this.optionWebList, optionWebAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit remains, which is from a setter, invalidateAll or the
        // constructor until the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x8 instead of OR-ing. Because 0x8 is inside all three masks,
        // any pending 0x1, 0x2 or 0x4 work is still covered.
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setOptionAdapter(OptionAdapter OptionAdapter) {
        // The field is written before the bit is set, so a pass that sees 0x2 always reads the new
        // adapter.
        this.optionAdapter = OptionAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setWebAdapter(OptionWebAdapter WebAdapter) {
        // Bit 0x4 is read only by the 0xc mask, so this setter leaves the post text and the option
        // list alone.
        this.optionWebAdapter = WebAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setData2(Data Data2) {
        // Bit 0x1 causes every post field to be re-read on the next pass, and null is allowed.
        this.data = Data2;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
}
