/*
 * Opens an in-app web screen showing a Google search for the given query. run appends the query as
 * it stands to the search URL and passes it, with a fixed title, to WebFragActivity. It starts
 * that screen with the app's transition animation and then asks the activity to rebuild its
 * options menu.
 */
package app.courses.handlers;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.courses.activity.WebFragActivity;

import java.util.Objects;

import app.util.AppUtils;

public final class GoogleSearchRunnable implements Runnable {

    public final String query;
    public final Concept_newActivity activity;

    public GoogleSearchRunnable(Concept_newActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void run() {

        AppCompatActivity activity = this.activity;
        String query = this.query;
        Objects.requireNonNull(activity);
        String url = "https://www.google.com/search?q=" + query;
        Intent intent = new Intent(activity, WebFragActivity.class);
        intent.putExtra("title", "Web Search");
        intent.putExtra("url", url);
        AppUtils.startActivityWithAnim(intent, activity);
        activity.invalidateOptionsMenu();
    }
}
