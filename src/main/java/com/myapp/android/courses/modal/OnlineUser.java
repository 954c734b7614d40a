package com.myapp.android.courses.modal;

/**
 * A viewer's presence record in a class's chat (chat_master/<chat id>/User/<user id>): who they
 * are, whether they are online, and since when (epoch milliseconds).
 */
public class OnlineUser {
    private String name;
    private String profile_picture;
    private String platform;
    private String online;
    private String id;
    private String mobile;
    private String status;
    private long time;
    private String chat_block;

    /**
     * The empty constructor lets a reader build the object by reflection and then fill its fields.
     */
    public OnlineUser() {
    }

    /**
     * The arguments follow the field order. All are strings except time, so two swapped strings
     * still compile.
     */
    public OnlineUser(String name, String profile_picture, String platform, String online, String id,
            String mobile, String status, long time, String chat_block) {
        this.name = name;
        this.profile_picture = profile_picture;
        this.platform = platform;
        this.online = online;
        this.id = id;
        this.mobile = mobile;
        this.status = status;
        this.time = time;
        this.chat_block = chat_block;
    }

    public String getId() {
        return id;
    }
}
