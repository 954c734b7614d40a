package com.myapp.android.model

/**
 * One child of a class's chat in the realtime database: a text or image message (message is the
 * text or the image URL) or a lock event (type "is_chat_locked", message "0" unlocks). id is the
 * sender, or "all" for an event meant for everyone; time is epoch milliseconds.
 */
class chatPojo {
    /**
     * The no-argument constructor and defaults let the realtime database fill a message by field
     * name.
     */
    var id: String = ""
    var name: String = ""
    var message: String = ""
    var type: String = ""
    var platform: String = ""
    var profile_picture: String = ""
    var firebase_id: String? = null
    var time: Long = 0
}
