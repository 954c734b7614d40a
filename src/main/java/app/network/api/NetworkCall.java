package app.network.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.myapp.android.utils.MyApp;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.utils.EncryptionUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs one backend request for a screen. The screen (the callback) builds the Retrofit call for a
 * request key in getAPIB; the encrypted reply is decrypted here and handed back as JSON under the
 * same key and tag, on the main thread.
 */
public class NetworkCall {

    /** What a screen implements to make requests through NetworkCall and receive the replies. */
    public interface ApiCallback {

        /** The call for the request key, built with the given service; null makes no request. */
        Call<String> getAPIB(String apiType, String typeApi, ApiService service);

        void SuccessCallBack(JSONObject jsonobject, String apiType, String typeApi, boolean showprogress)
                throws JSONException;

        void ErrorCallBack(String jsonstring, String apiType, String typeApi);
    }

    /** Shown to the screen when a reply cannot be decrypted or parsed. */
    public static final String UNREADABLE_REPLY = "Unable to load due to security!";

    /**
     * The screen that builds every call and receives every outcome for the life of this object.
     */
    private final ApiCallback callback;
    private final Context context;

    public NetworkCall(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Sends the request that the callback builds for apiType. jsonparam comes back to the callback
     * as typeApi; isLoaderNeeded shows a progress dialog until the reply arrives and comes back as
     * showprogress. isDataObjectNeeded is false at every call.
     */
    public void callApi(String apiType, String jsonparam, boolean isLoaderNeeded, boolean isDataObjectNeeded) {
        // A fresh ApiService is made for every request; the screen alone picks the endpoint and
        // body from apiType and jsonparam.
        Call<String> call = callback.getAPIB(apiType, jsonparam, MyApp.getRetrofit().create(ApiService.class));
        // A null call sends nothing, shows no dialog and never calls back.
        if (call == null) {
            return;
        }
        // A progress dialog needs a live Activity. With any other Context, or a finishing
        // activity, the request runs without one, and loader stays false so nothing is dismissed
        // later.
        boolean loader = isLoaderNeeded && context instanceof Activity && !((Activity) context).isFinishing();
        if (loader) {
            AppUtils.showProgressDialog((Activity) context);
        }
        // showprogress carries the caller's isLoaderNeeded even when no dialog could be shown;
        // loader records whether one really was.
        call.enqueue(new ReplyCallback(apiType, jsonparam, isLoaderNeeded, loader));
    }

    /** Turns the HTTP outcome into one callback, posted to the main thread. */
    private final class ReplyCallback implements Callback<String> {
        private final String apiType;
        private final String typeApi;
        private final boolean showprogress;
        private final boolean loader;
        /**
         * Retrofit may call back off the main thread, so every outcome is posted through this
         * handler.
         */
        private final Handler mainThread = new Handler(Looper.getMainLooper());

        ReplyCallback(String apiType, String typeApi, boolean showprogress, boolean loader) {
            this.apiType = apiType;
            this.typeApi = typeApi;
            this.showprogress = showprogress;
            this.loader = loader;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // A non-2xx status or an empty body becomes an error such as "Server error 500
            // Internal Server Error".
            if (!response.isSuccessful() || response.body() == null) {
                fail("Server error " + response.code() + " " + response.message());
                return;
            }
            final JSONObject reply;
            try {
                // Any failure to decrypt or parse gives UNREADABLE_REPLY; the exception's own
                // message is not passed on.
                reply = new JSONObject(EncryptionUtil.decrypt(response.body(), EncryptionUtil.getKey(),
                        EncryptionUtil.getIv()));
            } catch (Exception e) {
                fail(UNREADABLE_REPLY);
                return;
            }
            // The server's clock, in seconds; screens compare MyApp.lastTime (ms) with dates.
            if (reply.has("time")) {
                // Set before the post, on the callback's thread. For example, time 1500 gives
                // 1500000.
                MyApp.lastTime = reply.optLong("time") * 1000;
            }
            mainThread.post(new OutcomeRunnable(this, reply, null));
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            // The throwable's message can be null; toString() then names at least its class.
            fail(t.getMessage() != null ? t.getMessage() : t.toString());
        }

        private void fail(String message) {
            mainThread.post(new OutcomeRunnable(this, null, message));
        }

        void dismissLoader() {
            if (loader) {
                AppUtils.dismissDialog();
            }
        }
    }

    /** Hands one outcome to the callback: the reply, or else the error message. */
    private final class OutcomeRunnable implements Runnable {
        private final ReplyCallback request;
        private final JSONObject reply;
        private final String message;

        OutcomeRunnable(ReplyCallback request, JSONObject reply, String message) {
            this.request = request;
            this.reply = reply;
            this.message = message;
        }

        @Override
        public void run() {
            // The dialog goes first, on success and on error alike.
            request.dismissLoader();
            if (reply == null) {
                callback.ErrorCallBack(message, request.apiType, request.typeApi);
                return;
            }
            try {
                // A JSONException thrown while the screen reads the reply reaches it as an error
                // for the same request.
                callback.SuccessCallBack(reply, request.apiType, request.typeApi, request.showprogress);
            } catch (JSONException e) {
                callback.ErrorCallBack(e.getMessage(), request.apiType, request.typeApi);
            }
        }
    }
}
