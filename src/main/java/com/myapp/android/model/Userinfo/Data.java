/*
 * A plain holder whose private fields carry the reply's key names, with getters and setters as the
 * only access. Every field is a String, including flag-like ones, and every field starts null
 * until something fills it.
 */
package com.myapp.android.model.Userinfo;

/**
 * The signed-in user as the backend's users/* replies give it under "data"; PrefsHelper keeps it
 * as JSON.
 */
public class Data {
    private String id;
    private String name;
    private String email;
    private String mobile;
    /**
     * The field keeps the key spelling profile_picture, while its accessors use the camel-case
     * name.
     */
    private String profile_picture;
    private String chat_block;
    private String state;
    private String city;
    private String vidhansabha;
    private String villege;
    private String notification;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getProfilePicture() { return profile_picture; }
    public void setProfilePicture(String profilePicture) { this.profile_picture = profilePicture; }
    /**
     * There is no setter, so code can only read this value. It comes from whatever fills the
     * fields directly.
     */
    public String getChat_block() { return chat_block; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getVidhansabha() { return vidhansabha; }
    public void setVidhansabha(String vidhansabha) { this.vidhansabha = vidhansabha; }
    public String getVillege() { return villege; }
    public void setVillege(String villege) { this.villege = villege; }
    public String getNotification() { return notification; }
    public void setNotification(String notification) { this.notification = notification; }
}
