/*
 * Keeps the current user's presence record in the realtime database in step with the player
 * activity. Each time the watched node's value arrives, an empty node, or one holding another
 * user's id, is overwritten with a new OnlineUser. That record is built from the activity's user
 * fields plus MyApp.userId and MyApp.lastTime, and is written only when lastTime is nonzero. A
 * node that already holds this user's id has only its "online" child set to "true". Cancellation
 * errors are logged.
 */
package app.player.chat;

import com.google.android.exoplayer2.util.Log;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.utils.MyApp;
import kotlin.jvm.internal.Intrinsics;

public final class AwsUserPresenceListener implements ValueEventListener {
    public final AwsExoActivity activity;

    public AwsUserPresenceListener(AwsExoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        OnlineUser userData = null;
        // A null value means no presence record exists under the node yet.
        if (dataSnapshot.getValue() == null) {
            // While MyApp.lastTime is 0 nothing is written, so the node stays empty until that
            // value is set.
            if (MyApp.lastTime != 0L) {
                userData = new OnlineUser(
                        this.activity.userName,
                        this.activity.userData.getProfilePicture(),
                        "1",
                        "true",
                        MyApp.userId,
                        this.activity.userData.getMobile(),
                        "0",
                        MyApp.lastTime,
                        this.activity.userData.getChat_block());
                DatabaseReference reference = this.activity.userReference;
                Intrinsics.checkNotNull(reference);
                reference.setValue(userData);
            }
        } else {
            // The raw snapshot value is turned into JSON and read back as an OnlineUser, so the
            // stored fields map by name onto the model.
            OnlineUser existingUser = new Gson().fromJson(new Gson().toJson(dataSnapshot.getValue()), OnlineUser.class);
            // A matching id means the record is already this user's; only the online flag is
            // refreshed and the other stored fields stay as they are.
            if (existingUser.getId() != null && Intrinsics.areEqual(existingUser.getId(), MyApp.userId)) {
                DatabaseReference reference = this.activity.userReference;
                Intrinsics.checkNotNull(reference);
                reference.child("online").setValue("true");
            } else if (MyApp.lastTime != 0L) {
                userData = new OnlineUser(
                        this.activity.userName,
                        this.activity.userData.getProfilePicture(),
                        "1",
                        "true",
                        MyApp.userId,
                        this.activity.userData.getMobile(),
                        "0",
                        MyApp.lastTime,
                        this.activity.userData.getChat_block());
                DatabaseReference reference = this.activity.userReference;
                Intrinsics.checkNotNull(reference);
                reference.setValue(userData);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Only the error message is logged; the listener stays registered and no write happens.
        Log.e("chat_debug", databaseError.getMessage());
    }
}
