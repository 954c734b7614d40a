package com.myapp.android.utils.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.util.PrefsHelper;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    public String token;

    @Override
    public void onNewToken(String token) {
        this.token = token;
        // commit writes synchronously, so the token is stored before this method returns.
        PrefsHelper.getInstance().editor.putString("firebase_token_id", token).commit();
    }
}
