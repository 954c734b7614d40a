package app.util;

import android.text.TextUtils;

import com.myapp.android.utils.MyApp;

import java.util.Objects;

import k.f0;
import k.j0;

/**
 * Adds the app's identity and session headers to every outgoing request.
 */
public final class AuthHeaderInterceptor implements k.a0 {

    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    @Override
    public final j0 a(k.a0.a chain) {
        String userId = MyApp.userId;
        String token = MyApp.androidId;

        k.o0.h.g_2 chainImpl = (k.o0.h.g_2) chain;
        f0 request = chainImpl.f_3;
        Objects.requireNonNull(request);

        f0.a newBuilder = new f0.a(request);

        // userId and androidId are read from MyApp for each request, so changes after login apply
        // at once.
        newBuilder.b("Userid", userId);
        newBuilder.b("Appdomain", "api.example");
        newBuilder.b("Devicetype", "1");
        // A missing JWT is sent as an empty header rather than being left out.
        newBuilder.b("Jwt", !TextUtils.isEmpty(PrefsHelper.getInstance().prefs.getString("jwt", "")) ? PrefsHelper.getInstance().prefs.getString("jwt", "") : "");
        // The language defaults to 1 when none has been saved.
        newBuilder.b("Lang", String.valueOf(PrefsHelper.getInstance().prefs.getInt("language", 1)));
        newBuilder.b("Version", String.valueOf(27));
        newBuilder.c_3.a("Authorization", "Bearer YOUR_API_TOKEN");

        return chainImpl.c(newBuilder.a());
    }
}
