/*
 * Drives NetworkCall.callApi against the StandIn backend and checks which of the two ApiCallback
 * methods it reaches. Each test wraps a lambda in a Screen; given the ApiService that NetworkCall
 * hands to getAPIB, the lambda creates the Retrofit call. The Screen records the callback
 * NetworkCall delivers, and await collects it by idling the main looper. One test follows an
 * encrypted OTP login to its parsed reply; the other covers a path that is not served, a refused
 * body and a reply that cannot be read.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.myapp.android.StandIn;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.utils.MyApp;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.utils.EncryptionUtil;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class NetworkCallTest {

    /**
     * Passed to callApi as apiType and only echoed back in the callback strings. The request goes
     * wherever the ApiService method chosen by the Screen sends it, as the 404 case shows.
     */
    private static final String LOGIN = "https://api.service.example/index.php/api/users/login_with_otp";

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void encryptedRequestReachesTheBackendAndItsReplyComesBackParsed() throws Exception {
        // The body is the JSON of an EncryptionData with the mobile set and an empty otp,
        // encrypted, so the backend can read it and issue an OTP for that number.
        Screen screen = new Screen(service -> {
            // as Login2Fragment builds it
            EncryptionData data = new EncryptionData();
            data.setMobile("9876543210");
            data.setOtp("");
            return service.loginWithOtp(EncryptionUtil.encrypt(new Gson().toJson(data)));
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With an Activity and the third argument true, a progress dialog is up before any reply
        // is handled. That true comes back as showprogress in SuccessCallBack.
        new NetworkCall(screen, activity).callApi(LOGIN, "tag", true, false);
        assertTrue(AppUtils.currentDialog.isShowing());

        String outcome = screen.await();
        // Once the reply is handled, the dialog is gone and AppUtils.currentDialog is back to
        // null.
        assertNull(AppUtils.currentDialog);
        assertEquals("success " + LOGIN + " tag true", outcome);
        assertEquals("true", screen.reply.getString("status"));
        assertEquals("1", screen.reply.getJSONObject("data").getString("have_password"));
        // The backend's store kept an OTP under the number, and the call left MyApp.lastTime above
        // zero.
        assertNotNull(standIn.backend.store().otps.get("9876543210"));
        assertTrue(MyApp.lastTime > 0);
    }

    @Test
    public void httpErrorsAndUnreadableRepliesReachErrorCallBack() throws Exception {
        // a path the backend does not serve: HTTP 404
        Screen notServed = new Screen(service -> service.getApiVersions(EncryptionUtil.encrypt("{}")));
        // The application context and a false progress flag, so no dialog is involved on this
        // path.
        new NetworkCall(notServed, RuntimeEnvironment.getApplication()).callApi(LOGIN, "", false, false);
        assertEquals("error " + LOGIN + " ", notServed.await());
        assertTrue(notServed.message, notServed.message.contains("404"));

        // a body under another key: the backend refuses it (HTTP 400)
        Screen wrongKey = new Screen(service -> service.loginWithOtp(
                EncryptionUtil.encrypt("{}").substring(4) + "AAAA"));
        new NetworkCall(wrongKey, RuntimeEnvironment.getApplication()).callApi(LOGIN, "", false, false);
        assertEquals("error " + LOGIN + " ", wrongKey.await());
        assertTrue(wrongKey.message, wrongKey.message.contains("400"));

        // a reply that is not under the shared key
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            byte[] text = "{\"status\":\"true\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, text.length);
            exchange.getResponseBody().write(text);
            exchange.close();
        });
        plain.start();
        try {
            // Points the app at the plain server. StandIn's after clears the property, so the next
            // test gets its own backend again.
            System.setProperty("api.host", "http://127.0.0.1:" + plain.getAddress().getPort());
            Screen unreadable = new Screen(service -> service.loginWithOtp(EncryptionUtil.encrypt("{}")));
            new NetworkCall(unreadable, RuntimeEnvironment.getApplication()).callApi(LOGIN, "", false, false);
            assertEquals("error " + LOGIN + " ", unreadable.await());
            assertEquals(NetworkCall.UNREADABLE_REPLY, unreadable.message);
        } finally {
            plain.stop(0);
        }
    }

    private interface Request {
        Call<String> build(ApiService service);
    }

    /** A screen as the callers are: it builds its request and records the one outcome. */
    private static final class Screen implements NetworkCall.ApiCallback {
        private final Request request;
        /**
         * Every callback is appended, so a second or mixed callback fails the size check in await
         * instead of being lost.
         */
        private final List<String> outcomes = new ArrayList<>();
        JSONObject reply;
        String message;

        Screen(Request request) {
            this.request = request;
        }

        @Override
        public Call<String> getAPIB(String apiType, String typeApi, ApiService service) {
            return request.build(service);
        }

        @Override
        public void SuccessCallBack(JSONObject jsonobject, String apiType, String typeApi, boolean showprogress) {
            // Both callbacks must be delivered on the main thread.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            reply = jsonobject;
            outcomes.add("success " + apiType + " " + typeApi + " " + showprogress);
        }

        @Override
        public void ErrorCallBack(String jsonstring, String apiType, String typeApi) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            message = jsonstring;
            outcomes.add("error " + apiType + " " + typeApi);
        }

        String await() throws InterruptedException {
            // At most 500 rounds of 10 ms, about five seconds. Each round idles the main looper so
            // posted callbacks run, and the loop stops as soon as an outcome is recorded.
            for (int i = 0; i < 500 && outcomes.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one outcome is required. On failure the message lists them, for example both
            // a success and an error.
            assertEquals(outcomes.toString(), 1, outcomes.size());
            return outcomes.get(0);
        }
    }
}
