/*
 * Callback that receives a SubscribeModel together with the adapter position it came from.
 */
package app.course.callback;

import com.myapp.android.home.model.SubscribeModel;

public interface SubscribeListener{
    void onSubscribed(SubscribeModel subscribeModel, int adapterPosition);
}
