/*
 * Holds typed references to one notification row so an adapter can fill the title, text, date and
 * seen mark. inflate inflates item_notification_adpter_new, finds the four children on the new
 * root, and passes them with the root to the private constructor.
 */
package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myapp.android.R;

/**
 * One notification row (layout item_notification_adpter_new): title, text, date and the seen mark;
 * rl1 takes the tap.
 */
public final class ItemNotificationAdpterNewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final TextView notificationTitle;

    @NonNull
    public final TextView descriptionTV;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView seenOrNot;

    private ItemNotificationAdpterNewBinding(@NonNull RelativeLayout root, @NonNull TextView notificationTitle,
            @NonNull TextView descriptionTV, @NonNull TextView date, @NonNull ImageView seenOrNot) {
        this.root = root;
        // rl1 and root are the same RelativeLayout, so a click listener set on rl1 covers the
        // whole row.
        this.rl1 = root;
        this.notificationTitle = notificationTitle;
        this.descriptionTV = descriptionTV;
        this.date = date;
        this.seenOrNot = seenOrNot;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemNotificationAdpterNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, LayoutInflater returns parent, and the cast then needs parent
        // to be a RelativeLayout; false gives each row its own root.
        View view = inflater.inflate(R.layout.item_notification_adpter_new, parent, attachToParent);
        return new ItemNotificationAdpterNewBinding((RelativeLayout) view, view.findViewById(R.id.notificationTitle),
                view.findViewById(R.id.descriptionTV), view.findViewById(R.id.date), view.findViewById(R.id.seenOrNot));
    }
}
