package com.myapp.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.android.exoplayer2.util.Util;
import com.google.firebase.FirebaseApp;
import com.myapp.android.R;

import e.w.b;

import app.core.common.util.CrashHandler;
import app.util.AuthHeaderInterceptor;
import app.util.PrefsHelper;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import k.d0;
import k.o0.c;
import k.p0.a;
import k.z;

import o.b0;
import o.e_2;
import o.g_2;
import o.i_2;
import o.t;
import o.x;

public class MyApp extends b {

    public static MyApp instance;
    public static b0 retrofit;
    public static Context appContext;

    public static String androidId = "0";

    public static String userId = "0";
    public static String label = "";
    public static long lastTime;

    public static MyApp getInstance() {
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate() {
        super.onCreate();

        // The previous default handler is passed along so crashes can still reach it after this
        // handler runs.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
        // Set before anything reads getAppContext, since the static is null until onCreate runs.
        MyApp.appContext = this;
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        getApplicationContext();

        String osName = Build.BRAND;
        String deviceName = Build.DEVICE;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;

        FirebaseApp.initializeApp(appContext);


        String userAgent = Util.getUserAgent(this, appContext.getResources().getString(R.string.app_name));

        // Replaces any instance made by getInstance before onCreate, so later callers get the
        // framework-created application.
        instance = this;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPref.getBoolean("NIGHT_MODE", false);

    }

    public static Context getAppContext() {
        return appContext;
    }

    public static b0 getRetrofit() {

        // The user id is refreshed on every call, even when the cached client is returned below.
        if (PrefsHelper.getInstance().getUser() != null) {
            if (PrefsHelper.getInstance().getUser().getId() != null) {

                userId = PrefsHelper.getInstance().getUser().getId();
            } else {
                userId = "0";
            }
        } else {
            userId = "0";
        }

        // The client is built once; interceptors and timeouts set after this point never apply to
        // an existing instance.
        if (retrofit != null) return retrofit;

        d0.a client = createClientBuilder();
        client.c_3.add(AuthHeaderInterceptor.INSTANCE);
        TimeUnit unit = TimeUnit.SECONDS;
        // Each timeout is thirty seconds.
        client.u_2 = c.b("timeout", 30L, unit);
        client.v = c.b("timeout", 30L, unit);
        client.w = c.b("timeout", 30L, unit);
        new d0(client);

        a interceptor = new a();
        interceptor.b_3 = a.a_2.NONE;
        client.c_3.add(interceptor);

        x platform = x.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        converterFactories.add(new o.g0.a.k_2());
        z.a urlBuilder = new z.a();
        urlBuilder.d(null, "https://api.service.example/");
        z baseUrl = urlBuilder.a();
        // The base URL has to end with a slash
        List<String> segments = baseUrl.g;
        // A URL ending in a slash yields an empty last path segment, so a non-empty one means
        // relative endpoint paths would resolve wrongly.
        if (!"".equals(segments.get(segments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        d0 okHttpClient = new d0(client);
        Executor executor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        i_2 defaultAdapterFactory = new i_2(executor);
        // The extra adapter factory is added only when the platform flag is set; the default one
        // always comes last.
        adapterFactories.addAll(platform.a ? Arrays.asList(new e_2.a[]{g_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
        // Capacity is the listed converters plus the leading built-in one plus the optional
        // platform converter.
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // The built-in converter goes first so it is consulted before the added factories.
        converters.add(new o.c());
        converters.addAll(converterFactories);
        converters.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());

        return retrofit = new b0(okHttpClient, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories),
                executor, false);
    }

    public static d0.a createClientBuilder() {
        try {
            // Platform default trust managers, so server certificates are verified
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            d0.a builder = new d0.a();
            // Only the first trust manager is used, and the cast throws if it is not an
            // X509TrustManager.
            builder.a(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            return builder;
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so getRetrofit fails rather than returning
            // a partial client.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Runs before the base context is attached, matching the order this call expects.
        e.w.a.e(this);
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
