package app.core.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

/**
 * A service that handles each start intent in turn on its own worker thread (serviceLooper) and
 * stops itself when the last one is done.
 */
public abstract class BaseIntentService extends Service {

    public Looper serviceLooper;
    public ServiceHandler serviceHandler;
    public final String name;

    public BaseIntentService(String name) {
        this.name = name;
    }

    /** Runs on the worker thread, one intent at a time. */
    public abstract void onHandleIntent(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        // One worker thread per service instance; intents run on it one by one in arrival order,
        // never on the main thread.
        HandlerThread thread = new HandlerThread("IntentService[" + name + "]");
        thread.start();
        serviceLooper = thread.getLooper();
        serviceHandler = new ServiceHandler(this, serviceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message message = serviceHandler.obtainMessage();
        // The start id travels with its intent so the stop after handling matches that start.
        message.arg1 = startId;
        message.obj = intent;
        serviceHandler.sendMessage(message);
        // The service is not restarted after its process is killed, and intents still queued are
        // lost.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // quit drops messages still queued, so intents not yet handled never run.
        serviceLooper.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only; binding is not supported.
        return null;
    }

    /** Hands each queued intent to onHandleIntent, then stops the service for that start id. */
    public static final class ServiceHandler extends Handler {
        public final BaseIntentService service;

        public ServiceHandler(BaseIntentService service, Looper looper) {
            super(looper);
            this.service = service;
        }

        @Override
        public void handleMessage(Message message) {
            service.onHandleIntent((Intent) message.obj);
            // stopSelf(startId) stops only if no newer start came in, so a later intent still gets
            // handled.
            service.stopSelf(message.arg1);
        }
    }
}
