/*
 * Coroutine body that sets up presence tracking for the player activity. It clears the activity's
 * userReference, points it at chat_master/<chatId>/User/<userId>, and registers an
 * AwsUserPresenceListener there, which writes through that same field. invoke builds a fresh
 * instance and runs invokeSuspend directly, since the body never suspends; create gives the
 * coroutine machinery a new instance the same way. An exception during setup is printed and
 * swallowed.
 */
package app.player.chat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.utils.MyApp;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@DebugMetadata(
        c = "com.myapp.android.player.AwsExoActivity$setRecordsMetaData$1",
        f = "AwsExoActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RecordsMetaDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AwsExoActivity activity;

    @Override
    public Object invoke(Object scope, Object completion) {
        RecordsMetaDataCoroutine coroutine = new RecordsMetaDataCoroutine(this.activity, (Continuation) completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public RecordsMetaDataCoroutine(AwsExoActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RecordsMetaDataCoroutine coroutine = new RecordsMetaDataCoroutine(this.activity, completion);
        return (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in on resume is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        // Clearing first means a failure before the new reference is built leaves null instead of
        // the old node.
        this.activity.userReference = null;

        try {
            FirebaseDatabase database = FirebaseDatabase.getInstance("https://sample-project-default-rtdb.example/");
            this.activity.userReference = database.getReference().child("chat_master/").child(
                    this.activity.chatId).child("User").child(MyApp.userId);
            DatabaseReference reference = this.activity.userReference;
            Intrinsics.checkNotNull(reference);
            // The listener reads activity.userReference on each callback, so the field has to be
            // assigned before this registration.
            reference.addValueEventListener(new AwsUserPresenceListener(this.activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
