/*
 * Applies chat-room child events from the realtime database to a YouTube-embed player activity's
 * messages, lock state and key list. An added child is either a lock event, which sets the chat
 * mode and locks or unlocks input, or a message. A message is appended to a copy of chatMessages,
 * which goes to the adapter and to updateChatList, and its key goes into messageKeys at the same
 * position. While the activity's status is "1" only the next added child is looked at, after which
 * status becomes "0". A removed child is found by key and dropped from both lists at the same
 * index; other events are ignored.
 */
package app.player.chat;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.model.chatPojo;
import com.myapp.android.player.YoutubeEmdedActivity;
import app.databinding.ActivityYoutubeEmdedBinding;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class ChatChildListener implements ChildEventListener {
    public final YoutubeEmdedActivity activity;

    public ChatChildListener(YoutubeEmdedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {

        // While the status is not "1" every added child is handled. While it is "1" only lock
        // events and the first message are taken, and the status is reset afterwards.
        if (!Intrinsics.areEqual(this.activity.getStatus(), "1")) {
            try {
                // A mapping failure throws here and is caught below, so a malformed child changes
                // nothing.
                chatPojo content = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (content != null) {
                    if (content.getType().equals("is_chat_locked")) {
                        // When the user's chat_block is "1" the chat is locked whatever the event
                        // says, and the event is not queued in pendingMessages.
                        if (this.activity.getUserInfo().getChat_block().equals("1")) {
                            this.activity.setChatMode("2");
                            this.activity.lockChat();
                        } else if (content.getMessage().equals("0")) {
                            this.activity.setChatMode("1");
                            YoutubeEmdedActivity.unlockChat(this.activity);
                            this.activity.pendingMessages.add(content);
                        } else {
                            this.activity.setChatMode("2");
                            this.activity.lockChat();
                            this.activity.pendingMessages.add(content);
                        }
                    } else {
                        // The message is appended to a new list rather than to chatMessages
                        // itself; that new list is what the adapter and updateChatList receive.
                        ArrayList messageList = new ArrayList();
                        messageList.add(content);
                        List finalArray = CollectionsKt.toMutableList(this.activity.chatMessages);
                        finalArray.addAll(messageList);
                        if (this.activity.adapter != null) {
                            this.activity.adapter.submitList(finalArray);
                        }
                        this.activity.updateChatList((List<chatPojo>) finalArray);
                        // The key is added right after the message, so index i in messageKeys
                        // matches index i in chatMessages, which onChildRemoved relies on.
                        String id = dataSnapshot.getKey();
                        if (id != null) {
                            List<String> keys = this.activity.messageKeys;
                            Intrinsics.checkNotNullExpressionValue(id, "it1");
                            keys.add(id);
                        }

                        // Messages with platform "1" are copied under a new push key with their
                        // source key recorded. Each copy lands under chatReference and comes back
                        // through this listener, where its recorded key keeps it from being copied
                        // again.
                        if (content.getPlatform().equals("1") && content.getFirebase_id() == null) {
                            content.setFirebase_id(dataSnapshot.getKey());
                            DatabaseReference reference = this.activity.chatReference;
                            Intrinsics.checkNotNull(reference);
                            reference.push().setValue(content);
                        }
                    }

                    // Runs for lock events as well as messages, scrolling the list each time.
                    ActivityYoutubeEmdedBinding binding = this.activity.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.itemList.scrollToPosition(this.activity.chatMessages.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                chatPojo content = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (content != null) {
                    if (content.getType().equals("is_chat_locked")) {
                        if (this.activity.getUserInfo().getChat_block().equals("1")) {
                            this.activity.setChatMode("2");
                            this.activity.lockChat();
                        } else if (this.activity.pendingMessages.size() == 0) {
                            if (content.getMessage().equals("0")) {
                                this.activity.setChatMode("1");
                                YoutubeEmdedActivity.unlockChat(this.activity);
                            } else {
                                this.activity.setChatMode("2");
                                this.activity.lockChat();
                            }
                        }
                    } else if (this.activity.chatMessages.size() == 0) {
                        ArrayList messageList = new ArrayList();
                        messageList.add(content);
                        List finalArray = CollectionsKt.toMutableList(this.activity.chatMessages);
                        finalArray.addAll(messageList);
                        if (this.activity.adapter != null) {
                            this.activity.adapter.submitList(finalArray);
                        }
                        this.activity.updateChatList((List<chatPojo>) finalArray);
                        String id = dataSnapshot.getKey();
                        if (id != null) {
                            List<String> keys = this.activity.messageKeys;
                            Intrinsics.checkNotNullExpressionValue(id, "it1");
                            keys.add(id);
                        }

                        if (content.getPlatform().equals("1") && content.getFirebase_id() == null) {
                            content.setFirebase_id(dataSnapshot.getKey());
                            DatabaseReference reference = this.activity.chatReference;
                            Intrinsics.checkNotNull(reference);
                            reference.push().setValue(content);
                        }

                        ActivityYoutubeEmdedBinding binding = this.activity.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.itemList.scrollToPosition(this.activity.chatMessages.size());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after every added child while the status is "1", including ones that were
            // skipped or failed.
            this.activity.setStatus("0");
        }
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

        // Keys and messages are matched by position, so removal is tried only while both lists
        // have the same length; otherwise the event is dropped.
        if (this.activity.messageKeys.size() == this.activity.chatMessages.size()) {
            Iterator iterator = CollectionsKt.withIndex((Iterable) this.activity.messageKeys).iterator();
            IndexedValue index;
            do {
                if (!iterator.hasNext()) {
                    // A removed key that was never recorded has no message to remove.
                    return;
                }

                index = (IndexedValue) iterator.next();
            } while (!Intrinsics.areEqual(dataSnapshot.getKey(), index.getValue()));

            // Example: keys [a, b, c] and a removal of b give index 1; both lists then lose
            // element 1, leaving keys [a, c] with their matching messages.
            if (index.getIndex() > -1) {
                List finallist = CollectionsKt.toMutableList(this.activity.chatMessages);
                // messageKeys is changed in place, while the messages are changed in a copy that
                // is then handed to the adapter and updateChatList.
                this.activity.messageKeys.remove(index.getIndex());
                finallist.remove(index.getIndex());
                if (this.activity.adapter != null) {
                    this.activity.adapter.submitList(finallist);
                }
                this.activity.updateChatList((List<chatPojo>) finallist);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
