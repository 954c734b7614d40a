/*
 * execute wraps each request in a Request and queues it on one shared background thread. The
 * Request builds the GET URL, reads the whole body and parses translatedText. It then posts either
 * onCompleted or onFailed to the main thread. Only the listener field is shared between calls, and
 * it is read when the result is posted.
 */
package app.feature.module.translator.task;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Translates a text between two languages ("hi", "en") with the translation host: GET
 * {host}/translate?sl=..&tl=..&q=.. answers {"translatedText": ...}. The host is the setting
 * {@code translate.host} (a system property, e.g. http://127.0.0.1:8080). Requests run one after
 * another off the main thread, so the last text typed is translated last; the listener hears on
 * the main thread.
 */
public final class TranslationTask {
    static final String DEFAULT_HOST = "https://translate.backend.example";
    /**
     * Static, so requests from every TranslationTask instance share one queue and run strictly in
     * submission order.
     */
    private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor();

    public interface TranslationListener {
        void onCompleted(String response);

        void onFailed(Exception e);
    }

    /**
     * Read on the main thread when a result is posted. It must be set before that point, or the
     * posted call throws NullPointerException.
     */
    public TranslationListener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public void execute(String text, String sourceCode, String targetCode) {
        REQUESTS.execute(new Request(this, text, sourceCode, targetCode));
    }

    private static final class Request implements Runnable {
        private final TranslationTask task;
        private final String text;
        private final String sourceCode;
        private final String targetCode;

        Request(TranslationTask task, String text, String sourceCode, String targetCode) {
            this.task = task;
            this.text = text;
            this.sourceCode = sourceCode;
            this.targetCode = targetCode;
        }

        @Override
        public void run() {
            try {
                String translated = new JSONObject(get()).getString("translatedText");
                // Any failure in the request or the parse lands in the catch below: no connection,
                // an HTTP error, a body that is not JSON, or a missing translatedText key.
                task.mainThread.post(() -> task.listener.onCompleted(translated));
            } catch (Exception e) {
                task.mainThread.post(() -> task.listener.onFailed(e));
            }
        }

        private String get() throws IOException {
            // The host comes from the translate.host system property if it is set, otherwise from
            // DEFAULT_HOST.
            String host = System.getProperty("translate.host", DEFAULT_HOST);
            // Only the text is URL-encoded. The language codes are inserted as given, e.g.
            // sl=hi&tl=en&q=hello+world.
            URL url = new URL(host + "/translate?sl=" + sourceCode + "&tl=" + targetCode + "&q="
                    + URLEncoder.encode(text, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, which ends the loop. The whole body is
                // buffered in memory before decoding.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        }
    }
}
