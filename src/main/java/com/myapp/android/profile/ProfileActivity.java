package com.myapp.android.profile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shell for issue 17 (the profile screen): only started by intent here, so that a user with no
 * name and no e-mail fills the profile before asking a doubt.
 */
public class ProfileActivity extends AppCompatActivity {
}
