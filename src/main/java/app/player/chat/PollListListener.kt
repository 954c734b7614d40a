package app.player.chat

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.myapp.android.model.playerPojo.Polldata

/** Keeps a player's poll list in step with the class's Poll node of the realtime database. */
class PollListListener(private val adapter: ChatAdapter2) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        // Rebuilds the whole list on every change. Children that do not map to Polldata are
        // dropped, and each poll takes its node key as its id.
        adapter.submitList(snapshot.children.mapNotNull { child ->
            child.getValue(Polldata::class.java)?.also { it.id = child.key ?: it.id }
        })
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
