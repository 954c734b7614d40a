/*
 * Holds the views of the main themed screen, each found once by id when the binding is made.
 * inflate builds the layout and passes it to bind, which wraps it; getRoot returns the
 * DrawerLayout that is the layout's root. The fields are final, so a new view tree needs a new
 * binding.
 */
package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.myapp.android.R;

/**
 * View binding of activity_theme: ThemeActivity's drawer (header, menu list, social icons,
 * version), toolbar (logo, search, cart and bell badges, WhatsApp) and bottom navigation.
 */
public final class ActivityThemeBinding {
    /**
     * The root view itself, cast in the constructor; activity_theme must have a DrawerLayout as
     * its root, or the cast throws ClassCastException.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final BottomNavigationView bottomNavView;
    @NonNull
    public final RecyclerView navRV;
    @NonNull
    public final LinearLayout navHeaderLL;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final TextView profileName;
    @NonNull
    public final TextView profileEmail;
    @NonNull
    public final ImageView iconTelegram;
    @NonNull
    public final ImageView iconYoutube;
    @NonNull
    public final ImageView iconLinkedIn;
    @NonNull
    public final ImageView iconInstagram;
    @NonNull
    public final ImageView iconTwitter;
    @NonNull
    public final ImageView iconFacebook;
    @NonNull
    public final ImageView logoHeader;
    @NonNull
    public final TextView appTitle;
    @NonNull
    public final TextView vNameTV;
    @NonNull
    public final RelativeLayout notificationLL;
    @NonNull
    public final LinearLayout cvrNotificationCount1;
    @NonNull
    public final TextView notificaionCount1;
    @NonNull
    public final ImageView globalSearch;
    /**
     * Marked nullable: findViewById returns null when the layout has no view with this id, so
     * callers check it before use.
     */
    @Nullable
    public final ImageView whatsapp;
    @NonNull
    public final RelativeLayout cartLayout;
    @NonNull
    public final TextView count;

    /**
     * Each lookup searches the whole tree under root and takes the first match, so every id should
     * be unique within the layout.
     */
    private ActivityThemeBinding(@NonNull View root) {
        drawerLayout = (DrawerLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        bottomNavView = root.findViewById(R.id.bottomNavView);
        navRV = root.findViewById(R.id.navRV);
        navHeaderLL = root.findViewById(R.id.navHeaderLL);
        profileImage = root.findViewById(R.id.profileImage);
        profileName = root.findViewById(R.id.profileName);
        profileEmail = root.findViewById(R.id.profileEmail);
        iconTelegram = root.findViewById(R.id.iconTelegram);
        iconYoutube = root.findViewById(R.id.iconYoutube);
        iconLinkedIn = root.findViewById(R.id.iconLinkedIn);
        iconInstagram = root.findViewById(R.id.iconInstagram);
        iconTwitter = root.findViewById(R.id.iconTwitter);
        iconFacebook = root.findViewById(R.id.iconFacebook);
        logoHeader = root.findViewById(R.id.logoHeader);
        appTitle = root.findViewById(R.id.appTitle);
        vNameTV = root.findViewById(R.id.vNameTV);
        notificationLL = root.findViewById(R.id.notificationLL);
        cvrNotificationCount1 = root.findViewById(R.id.cvrNotificationCount1);
        notificaionCount1 = root.findViewById(R.id.notificaionCount1);
        globalSearch = root.findViewById(R.id.globalSearch);
        whatsapp = root.findViewById(R.id.whatsapp);
        cartLayout = root.findViewById(R.id.cartLayout);
        count = root.findViewById(R.id.count);
    }

    @NonNull
    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root is not attached anywhere and its layout_
        // parameters wait until it is added to one.
        return bind(inflater.inflate(R.layout.activity_theme, null, false));
    }

    @NonNull
    public static ActivityThemeBinding bind(@NonNull View rootView) {
        // Each call makes a fresh binding and repeats every lookup.
        return new ActivityThemeBinding(rootView);
    }
}
