/*
 * Adds a fixed set of headers to each outgoing OkHttp request. It reads the user id from a static
 * app field, and the stored JWT and language from PrefsHelper preferences. It also adds constant
 * domain, device type, version and authorization values. It holds no state, so the single INSTANCE
 * can be shared by any client.
 */
package app.util;

import android.text.TextUtils;

import com.myapp.android.utils.MyApp;

import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {

    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        String userId = MyApp.userId;
        String token = MyApp.androidId;

        Interceptor.Chain chainImpl = chain;
        Request request = chainImpl.request();
        Objects.requireNonNull(request);

        Request.Builder newBuilder = request.newBuilder();

        // header() replaces any header of the same name already on the request, while addHeader
        // below appends a value instead of replacing.
        newBuilder.header("Userid", userId);
        newBuilder.header("Appdomain", "api.example");
        newBuilder.header("Devicetype", "1");
        // A missing or empty "jwt" preference produces an empty header value, not a missing
        // header.
        newBuilder.header("Jwt", !TextUtils.isEmpty(PrefsHelper.getInstance().prefs.getString("jwt", "")) ? PrefsHelper.getInstance().prefs.getString("jwt", "") : "");
        // Falls back to 1 when no "language" preference is stored.
        newBuilder.header("Lang", String.valueOf(PrefsHelper.getInstance().prefs.getInt("language", 1)));
        newBuilder.header("Version", String.valueOf(27));
        newBuilder.addHeader("Authorization", "Bearer YOUR_API_TOKEN");

        return chainImpl.proceed(newBuilder.build());
    }
}
