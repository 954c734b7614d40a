/*
 * Runs under Robolectric to check that the application object is a MyApp, that MyApp.getAppContext
 * returns that same object, and that requests made through the client behind MyApp's Retrofit
 * instance carry session headers. It stores a jwt and a language through PrefsHelper, sends one
 * request to a loopback HttpServer, records that request's headers and checks them after the
 * server stops.
 */
package com.myapp.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import app.util.PrefsHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void manifestApplicationStartsAndItsClientSendsTheSessionHeaders() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getAppContext());
        PrefsHelper.getInstance().editor.putString("jwt", "token-1").putInt("language", 2).commit();

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on a server thread, so the headers reach the test thread through an
        // AtomicReference.
        AtomicReference<Headers> seen = new AtomicReference<>();
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestHeaders());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            // The request goes through Retrofit's own call factory rather than a new client, so it
            // carries whatever the app's client adds.
            OkHttpClient client = (OkHttpClient) MyApp.getRetrofit().callFactory();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(204, response.code());
            }
        } finally {
            // Stopping in finally frees the port even if the call or its assertion fails.
            server.stop(0);
        }
        Headers headers = seen.get();
        assertEquals("token-1", headers.getFirst("Jwt"));
        assertEquals("2", headers.getFirst("Lang"));
        assertEquals("0", headers.getFirst("Userid"));
        assertEquals("Bearer YOUR_API_TOKEN", headers.getFirst("Authorization"));
    }
}
