/*
 * Mirrors a Firebase Realtime Database chat node into the player activity's chat list. Each added
 * child is read as a chatPojo. Lock records change the activity's chat lock state. Other messages
 * are appended to a copy of activity.chatMessages, which goes to the adapter and to showMessages,
 * and the child's key is added to activity.childKeys. Removal finds a key's index in childKeys and
 * drops that same index from a copy of the messages, so the two lists must hold one key per shown
 * message. The activity's blockFlag chooses between a full path and a path that ends by calling
 * setBlockFlag("0").
 */
package app.player.chat

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.myapp.android.model.chatPojo
import com.myapp.android.player.YoutubeEmdedActivity
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the activity that it reads state from and writes into; the listener keeps no state of its
 * own.
 */
class ChatChildListener2(val activity: YoutubeEmdedActivity) : ChildEventListener  {

    override fun onCancelled(databaseError: DatabaseError) {

    }

    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
    }

    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {

    }

    override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
        // Runs on the main thread, one child after another in the order they were added, so each
        // copy below starts from the list the child before it showed, and the views are touched there.
        CoroutineScope(Dispatchers.Main).launch {
                // Any blockFlag other than "1" takes the full path, where every readable child is
                // handled.
                if(activity.blockFlag!="1") {
                    try {

                        // getValue returns null when the child holds no data, and the run block
                        // below is then skipped; a mapping failure throws and is caught and
                        // printed below.
                        val pojo = dataSnapshot.getValue(chatPojo::class.java)
                        pojo?.run {
                            // Children addressed to this user or to "all" can change the lock
                            // state; children for anyone else can only add a plain message.
                            if(pojo.id == MyApp.userId || pojo.id == "all") {
                                if(pojo.type=="is_chat_locked") {
                                    // When the user's own chat_block is "1", a lock record sets
                                    // state "2" and reloads, whatever its message says.
                                    if(activity.getUserInfo().chat_block=="1"){
                                        activity.setChatLock("2")
                                        withContext(Dispatchers.Main) {activity.reloadChat(); }
                                    }
                                    else{
                                         // A message of "0" sets lock state "1" and calls
                                         // unlockChat; any other value sets "2" and calls
                                         // reloadChat. Both branches record the child in
                                         // lockedMessages, which the flag "1" path checks.
                                         if(pojo.message =="0"){
                                            activity.setChatLock("1")
                                             activity.lockedMessages.add(pojo)
                                             withContext(Dispatchers.Main) {activity.unlockChat();}
                                         }
                                       else{
                                            activity.setChatLock("2")
                                             activity.lockedMessages.add(pojo)
                                             withContext(Dispatchers.Main) {activity.reloadChat(); }
                                      }
                                    }
                                }
                                else{
                                    // Copying leaves activity.chatMessages itself untouched here;
                                    // with three shown messages, a new four-item list goes to the
                                    // adapter and to showMessages.
                                    val msg:MutableList<chatPojo> = activity.chatMessages.toMutableList()
                                    msg.add(pojo)
                                    withContext(Dispatchers.Main) {activity.messageAdapter?.submitList(msg);}
                                    activity.showMessages(msg)
                                    // The key is added after the message, in the same order, so
                                    // childKeys stays index-aligned with the list for
                                    // onChildRemoved.
                                    dataSnapshot.key?.let { activity.childKeys.add(it) }
                                }
                            }
                            else if(pojo.type!="is_chat_locked") {
                                val msg:MutableList<chatPojo> = activity.chatMessages.toMutableList()
                                msg.add(pojo)
                                withContext(Dispatchers.Main) {activity.messageAdapter?.submitList(msg);}
                                activity.showMessages(msg)
                                dataSnapshot.key?.let { activity.childKeys.add(it) }
                            }
                            // Scrolls using the size of activity.chatMessages as it stands after
                            // showMessages has run.
                            activity.binding!!.itemList.scrollToPosition(activity.chatMessages.size)

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else {
                    // Flag "1": only an empty chat or lock state is filled in, then the flag is reset
                    try {

                        val pojo = dataSnapshot.getValue(chatPojo::class.java)
                        pojo?.run {
                                if (pojo.id == MyApp.userId || pojo.id == "all") {
                                    if(pojo.type=="is_chat_locked") {
                                        if(activity.getUserInfo().chat_block=="1"){
                                            activity.setChatLock("2")
                                            withContext(Dispatchers.Main) { activity.reloadChat(); }
                                        }
                                        else{
                                        // Lock state is applied here only when no lock record has
                                        // been collected yet, and this path adds nothing to
                                        // lockedMessages.
                                        if(activity.lockedMessages.size==0){
                                            if(pojo.message =="0"){
                                                activity.setChatLock("1")
                                                withContext(Dispatchers.Main) {activity.unlockChat(); }
                                            }
                                            else{
                                                activity.setChatLock("2")
                                                withContext(Dispatchers.Main) {activity.reloadChat(); }
                                            }
                                        }}
                                    }
                                    else if(activity.chatMessages.size==0){
                                        val msg:MutableList<chatPojo> = activity.chatMessages.toMutableList()
                                            msg.add(pojo)
                                        // Here the scroll uses the new list's size, which is 1 for
                                        // the first message.
                                        withContext(Dispatchers.Main) {activity.messageAdapter?.submitList(msg);activity.binding!!.itemList.scrollToPosition(msg.size) }
                                        activity.showMessages(msg)
                                        dataSnapshot.key?.let { activity.childKeys.add(it) }
                                    }
                                }
                                else if(pojo.type!="is_chat_locked" && activity.chatMessages.size==0){
                                    val msg:MutableList<chatPojo> = activity.chatMessages.toMutableList()
                                        msg.add(pojo)
                                    withContext(Dispatchers.Main) {activity.messageAdapter?.submitList(msg);activity.binding!!.itemList.scrollToPosition(msg.size) }
                                    activity.showMessages(msg)
                                    dataSnapshot.key?.let { activity.childKeys.add(it) }
                                }
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The reset runs after the try, so it also happens when the child was skipped
                    // or failed to parse.
                    activity.setBlockFlag("0")

            }
        }
    }

    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        // Removal is attempted only when there is one key per message; if the counts differ, the
        // event is ignored.
        if(activity.childKeys.size == activity.chatMessages.size){
            // firstOrNull gives null when the key is absent, and the check below then skips the
            // removal.
            val itemIndex = activity.childKeys.withIndex().firstOrNull{it.value == dataSnapshot.key}
            // withIndex counts from 0, so the index check always passes once a match exists.
            if(itemIndex != null && itemIndex.index > -1){
                val _chat = activity.chatMessages.toMutableList()
                // The same index is removed from both lists so they stay aligned; for example, a
                // key at index 2 drops the third message.
                activity.childKeys.removeAt(itemIndex.index);
                _chat.removeAt(itemIndex.index);
                activity.messageAdapter?.submitList(_chat);
                activity.showMessages(_chat)
            }
        }

    }

    }
