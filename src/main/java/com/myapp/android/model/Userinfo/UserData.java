package com.myapp.android.model.Userinfo;

/** A users/get_my_profile reply: the user under "data". */
public class UserData {
    /**
     * Null when the reply has no "data" key; the class has no setter.
     */
    private Data data;

    public Data getData() { return data; }
}
