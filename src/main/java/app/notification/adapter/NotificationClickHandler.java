/*
 * Handles a tap on one notification row. An unread item (view state "0") is first reported as read
 * through the adapter's API client, and then the item's action code picks what follows. Codes 5, 6
 * and 8 open NotificationDescription with title, message, formatted time and an image or link.
 * Code 1 opens WebFragActivity with the message as address, 2 opens SubCatActivity for the item's
 * course id, and 4 requests course master data for the item's tile type. Every field is read from
 * the adapter's list at the captured position, which must still hold the item at tap time.
 */
package app.notification.adapter;

import android.content.Intent;
import android.view.View;

import com.myapp.android.courses.activity.WebFragActivity;
import com.myapp.android.notification.NotificationDescription;
import com.myapp.android.theme.activity.SubCatActivity;

import app.network.api.NetworkCall;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * One instance is built per bound row and used as a one-argument Kotlin function that takes the
 * tapped view and returns Unit.
 */
public final class NotificationClickHandler extends Lambda implements Function1 {
    public final NotificationAdapter adapter;
    /**
     * Index into the adapter's notification list; every get below throws IndexOutOfBoundsException
     * if the list has shrunk past it.
     */
    public final int itemPosition;

    @Override
    public final Object invoke(Object obj) {
        // The view is only cast and checked for null, and the cast throws ClassCastException for a
        // non-View argument; nothing else uses it.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // Case-insensitive match on "0"; a null view state compares unequal, so such items are
        // never marked as read.
        if (StringsKt.equals(this.adapter.getModelNotification().get(this.itemPosition).getViewState(), "0", true)) {
            String id = this.adapter.getModelNotification().get(this.itemPosition).getId();
            Intrinsics.checkNotNullExpressionValue(id, "modelNotification.get(position).id");
            // The id and position are stored on the adapter before the request is issued, so they
            // already describe this item when the call is made.
            this.adapter.setSelectedpositionid(id);
            this.adapter.setPosition(this.itemPosition);
            NetworkCall networkCall = this.adapter.getApiClient();
            // Throws if the adapter has no API client, before any screen is opened.
            Intrinsics.checkNotNull(networkCall);
            networkCall.callApi("https://service.example/index.php/api/notification/mark_as_read", "", false, false);
        }
        // With no action code, the tap only does the read marking above.
        if (this.adapter.getModelNotification().get(this.itemPosition).getActionElement() != null) {
            String actionElement = this.adapter.getModelNotification().get(this.itemPosition).getActionElement();
            // Dispatch is on the string hash first and then confirmed with equals; a one-character
            // string hashes to its character code, so "1" is 49 and "8" is 56.
            int hashCode = actionElement.hashCode();
            if (hashCode != 49) {
                if (hashCode != 50) {
                    if (hashCode != 51) {
                        switch (hashCode) {
                            case 52:
                                if (actionElement.equals("4")) {
                                    // Setting the position first matters because the next line
                                    // reads the tile type back through getPosition().
                                    this.adapter.setPosition(this.itemPosition);
                                    NotificationAdapter notificationAdapter = this.adapter;
                                    String tiletype = notificationAdapter.getModelNotification().get(notificationAdapter.getPosition()).getExtra().getTiletype();
                                    Intrinsics.checkNotNullExpressionValue(tiletype, "modelNotification[position].extra.tiletype");
                                    Intrinsics.checkNotNullParameter(tiletype, "<set-?>");
                                    notificationAdapter.setContentType(tiletype);
                                    NetworkCall courseCall = this.adapter.getApiClient();
                                    Intrinsics.checkNotNull(courseCall);
                                    // The tile type just stored is sent back as the request's
                                    // second argument, so this call depends on setContentType
                                    // above.
                                    courseCall.callApi("https://service.example/index.php/api/course/get_master_data", this.adapter.getContentType(), true, false);
                                }
                                break;
                            case 53:
                                if (actionElement.equals("5")) {
                                    // Image mode: the "url" extra carries the item's image rather
                                    // than a web link.
                                    Intent intent = new Intent(this.adapter.getContext(), NotificationDescription.class);
                                    intent.putExtra("urlType", "IMAGE");
                                    intent.putExtra("title", this.adapter.getModelNotification().get(this.itemPosition).getTitle());
                                    intent.putExtra("url", this.adapter.getModelNotification().get(this.itemPosition).getExtra().getImage());
                                    intent.putExtra("description", this.adapter.getModelNotification().get(this.itemPosition).getMessage());
                                    String created = this.adapter.getModelNotification().get(this.itemPosition).getCreated();
                                    Intrinsics.checkNotNullExpressionValue(created, "modelNotification[position].created");
                                    // created is parsed as a long and multiplied by 1000 before
                                    // formatting, so "1700" becomes "1700000"; a non-numeric value
                                    // throws NumberFormatException.
                                    intent.putExtra("time", this.adapter.formatTimestamp(String.valueOf(Long.parseLong(created) * ((long) 1000))));
                                    AppUtils.startActivityWithAnim(intent, this.adapter.getContext());
                                    break;
                                }
                                break;
                            case 54:
                                if (actionElement.equals("6")) {
                                    Intent intent2 = new Intent(this.adapter.getContext(), NotificationDescription.class);
                                    // Same extras as code 5, except that the mode is "URL" and the
                                    // "url" extra is the item's link.
                                    intent2.putExtra("urlType", "URL");
                                    intent2.putExtra("title", this.adapter.getModelNotification().get(this.itemPosition).getTitle());
                                    intent2.putExtra("url", this.adapter.getModelNotification().get(this.itemPosition).getExtra().getUrl());
                                    intent2.putExtra("description", this.adapter.getModelNotification().get(this.itemPosition).getMessage());
                                    String created2 = this.adapter.getModelNotification().get(this.itemPosition).getCreated();
                                    Intrinsics.checkNotNullExpressionValue(created2, "modelNotification[position].created");
                                    intent2.putExtra("time", this.adapter.formatTimestamp(String.valueOf(Long.parseLong(created2) * ((long) 1000))));
                                    AppUtils.startActivityWithAnim(intent2, this.adapter.getContext());
                                    break;
                                }
                                break;
                            case 55:
                                if (!actionElement.equals("7")) {
                                    break;
                                }
                                break;
                            case 56:
                                // Builds the same extras as code 6.
                                if (actionElement.equals("8")) {
                                    Intent intent3 = new Intent(this.adapter.getContext(), NotificationDescription.class);
                                    intent3.putExtra("urlType", "URL");
                                    intent3.putExtra("title", this.adapter.getModelNotification().get(this.itemPosition).getTitle());
                                    intent3.putExtra("url", this.adapter.getModelNotification().get(this.itemPosition).getExtra().getUrl());
                                    intent3.putExtra("description", this.adapter.getModelNotification().get(this.itemPosition).getMessage());
                                    String created3 = this.adapter.getModelNotification().get(this.itemPosition).getCreated();
                                    Intrinsics.checkNotNullExpressionValue(created3, "modelNotification[position].created");
                                    intent3.putExtra("time", this.adapter.formatTimestamp(String.valueOf(Long.parseLong(created3) * ((long) 1000))));
                                    // Unlike codes 5 and 6, this starts the activity directly
                                    // instead of going through AppUtils.startActivityWithAnim.
                                    this.adapter.getContext().startActivity(intent3);
                                    break;
                                }
                                break;
                        }
                    } else if (!actionElement.equals("3")) {
                    }
                } else if (actionElement.equals("2")) {
                    Intent intent4 = new Intent(this.adapter.getContext(), SubCatActivity.class);
                    // Only the action element id identifies the course; parent id and name are
                    // empty, the combo and batch flags are false, and direct_course_open is true.
                    intent4.putExtra("course_id_main", this.adapter.getModelNotification().get(this.itemPosition).getActionElementId());
                    intent4.putExtra("course_parent_id", "");
                    intent4.putExtra("course_name", "");
                    intent4.putExtra("is_combo", false);
                    intent4.putExtra("isBatch", false);
                    intent4.putExtra("direct_course_open", true);
                    AppUtils.startActivityWithAnim(intent4, this.adapter.getContext());
                }
            } else if (actionElement.equals("1")) {
                Intent intent5 = new Intent(this.adapter.getContext(), WebFragActivity.class);
                intent5.putExtra("title", this.adapter.getModelNotification().get(this.itemPosition).getTitle());
                // The message text is passed as the page address, so for code 1 the message must
                // hold a URL.
                intent5.putExtra("url", this.adapter.getModelNotification().get(this.itemPosition).getMessage());
                intent5.putExtra("from", "noti");
                // Started without the animated helper that codes 2, 5 and 6 use.
                this.adapter.getContext().startActivity(intent5);
            }
        }
        return Unit.INSTANCE;
    }

    public NotificationClickHandler(NotificationAdapter notificationAdapter, int i) {
        // super(1) declares the lambda's arity as one argument.
        super(1);
        this.adapter = notificationAdapter;
        this.itemPosition = i;
    }
}
