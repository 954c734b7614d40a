/*
 * Keeps the current user's presence record in the realtime database in step with the YouTube-embed
 * player activity. On each value event, an empty node, or one whose id is missing or belongs to
 * another user, receives a new OnlineUser. That record is built from getUserInfo, userName,
 * MyApp.userId and MyApp.lastTime, and is written only when lastTime is nonzero. A node already
 * holding this user's id has only its "online" child set to "true".
 */
package app.player.chat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.player.YoutubeEmdedActivity;
import com.myapp.android.utils.MyApp;
import kotlin.jvm.internal.Intrinsics;

public final class YoutubeUserPresenceListener implements ValueEventListener {
    public final YoutubeEmdedActivity activity;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        OnlineUser userData = null;
        // No value means no presence record exists yet under userReference.
        if (dataSnapshot.getValue() == null) {
            // A lastTime of 0 suppresses the write, leaving the node empty until the value is set.
            if (MyApp.lastTime != 0L) {
                userData = new OnlineUser(
                        this.activity.userName,
                        this.activity.getUserInfo().getProfilePicture(),
                        "1",
                        "true",
                        MyApp.userId,
                        this.activity.getUserInfo().getMobile(),
                        "0",
                        MyApp.lastTime,
                        this.activity.getUserInfo().getChat_block());
                DatabaseReference reference = this.activity.userReference;
                Intrinsics.checkNotNull(reference);
                reference.setValue(userData);
            }
        } else {
            // The snapshot value is serialized to JSON and parsed back so its fields land on
            // OnlineUser by name.
            OnlineUser existingUser = new Gson().fromJson(new Gson().toJson(dataSnapshot.getValue()), OnlineUser.class);
            // For this user's own record only the online flag changes; stored fields such as the
            // last time are kept.
            if (existingUser.getId() != null && Intrinsics.areEqual(existingUser.getId(), MyApp.userId)) {
                DatabaseReference reference = this.activity.userReference;
                Intrinsics.checkNotNull(reference);
                reference.child("online").setValue("true");
            } else if (MyApp.lastTime != 0L) {
                userData = new OnlineUser(
                        this.activity.userName,
                        this.activity.getUserInfo().getProfilePicture(),
                        "1",
                        "true",
                        MyApp.userId,
                        this.activity.getUserInfo().getMobile(),
                        "0",
                        MyApp.lastTime,
                        this.activity.getUserInfo().getChat_block());
                DatabaseReference reference = this.activity.userReference;
                Intrinsics.checkNotNull(reference);
                reference.setValue(userData);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    public YoutubeUserPresenceListener(YoutubeEmdedActivity activity) {

        this.activity = activity;
    }
}
