/*
 * Handles a swipe-to-refresh gesture on the concept screen. With a network connection, it asks the
 * activity's API client to call the meta-source endpoint and leaves the spinner running. Without a
 * connection, it stops the spinner at once and shows a short snackbar.
 */
package app.courses.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.myapp.android.courses.activity.Concept_newActivity;

import app.util.AppUtils;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        public final Concept_newActivity activity;

        public RefreshListener(Concept_newActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onRefresh() {

            Concept_newActivity activity = this.activity;

            if (AppUtils.isNetworkAvailable(activity)) {

                activity.apiClient.callApi("https://api.courses.example/index.php/api/meta_distributer/on_request_meta_source",
                        "", false, false);

            } else {

                activity.swipeRefreshLayout.setRefreshing(false);
                // -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(activity.webView, "No Internet Connection", -1).show();
            }
        }

}
