/*
 * Android Application subclass that sets up process-wide static state at startup and builds one
 * shared Retrofit client on demand. onCreate wraps the existing crash handler, records the
 * application context and ANDROID_ID, initializes Firebase and stores the running instance.
 * getRetrofit refreshes userId from the stored user on every call, then returns the cached client
 * or builds it once. It builds the client from createClientBuilder's default-trust TLS setup, with
 * auth and host interceptors, 30-second timeouts and a plain-string converter. attachBaseContext
 * installs MultiDex before the base context is attached.
 */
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

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.core.common.util.CrashHandler;
import app.util.ApiHostInterceptor;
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

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyApp extends MultiDexApplication {

    public static MyApp instance;
    public static Retrofit retrofit;
    public static Context appContext;

    public static String androidId = "0";

    public static String userId = "0";
    public static String userName = "";
    /** The folder under Pictures/brightlearnhub that holds the user's downloaded PDFs (.Pdf/). */
    public static String userFolder = "";
    public static String label = "";
    public static long lastTime;

    /**
     * If onCreate has not yet run, this constructs and caches a plain MyApp; onCreate later
     * replaces instance with the system-created object.
     */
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

        // CrashHandler is given the handler that was the default before it, so that handler is
        // kept alongside the new one.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
        MyApp.appContext = this;
        // Replaces the "0" default with the device's ANDROID_ID.
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        getApplicationContext();

        String osName = Build.BRAND;
        String deviceName = Build.DEVICE;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;

        FirebaseApp.initializeApp(appContext);


        String userAgent = Util.getUserAgent(this, appContext.getResources().getString(R.string.app_name));

        // Assigned after Firebase setup, so a getInstance call before this point gets its own
        // object rather than this one.
        instance = this;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPref.getBoolean("NIGHT_MODE", false);

    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Retrofit getRetrofit() {

        // userId is recomputed on every call, even when the cached client is returned. It falls
        // back to "0" when there is no stored user or the user has no id.
        if (PrefsHelper.getInstance().getUser() != null) {
            if (PrefsHelper.getInstance().getUser().getId() != null) {

                userId = PrefsHelper.getInstance().getUser().getId();
            } else {
                userId = "0";
            }
        } else {
            userId = "0";
        }

        // The client is built only once per process, so later changes to the builder settings
        // below reach only a client built after retrofit is cleared.
        if (retrofit != null) return retrofit;

        OkHttpClient.Builder client = createClientBuilder();
        // Application interceptors run in the order added: auth header, then host, then the
        // logging one added below.
        client.addInterceptor(AuthHeaderInterceptor.INSTANCE);
        client.addInterceptor(ApiHostInterceptor.INSTANCE);
        TimeUnit unit = TimeUnit.SECONDS;
        client.connectTimeout(30L, unit);
        client.readTimeout(30L, unit);
        client.writeTimeout(30L, unit);
        client.build();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // NONE logs nothing; raising the level here would log traffic through this client.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        client.addInterceptor(interceptor);

        HttpUrl baseUrl = HttpUrl.get("https://api.service.example/");
        // The base URL has to end with a slash
        List<String> segments = baseUrl.pathSegments();
        if (!"".equals(segments.get(segments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        OkHttpClient okHttpClient = client.build();
        return retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create()).build();
    }

    public static OkHttpClient.Builder createClientBuilder() {
        try {
            // Platform default trust managers, so server certificates are verified
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // The context is initialized with the platform's default trust managers, so
            // certificate checks follow the system trust store.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the X509TrustManager paired with the socket factory; the first default
            // trust manager is cast to fill that role.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            return builder;
        } catch (Exception e) {
            // Any lookup or init failure is rethrown unchecked, so getRetrofit fails rather than
            // returning a client without this TLS setup.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Secondary dex files are installed before the base context is attached and before any
        // code that may load classes from them.
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
