package app.billing.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.data.ViewModelRef;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Billing client that calls the billing service and runs its requests on a thread pool.
 */
public class BillingClientImpl extends BaseClient {
    // Client state
    public boolean closed;
    public boolean ready;

    // Billing service connection
    public volatile BillingServiceConnection serviceConnection;
    public volatile BroadcastManager broadcastManager;
    public volatile int connectionState = 0;

    // Context
    public Context appContext;

    // Billing playService connection
    public volatile e.g.a.c.g.g.d playService;


    // Main thread Handler used for result callbacks
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Executor service used to run tasks in background
    public ExecutorService executorService;

    public int reconnectAttempts = 0;

    public boolean priceChangeSupported;
    public boolean inAppSupported;
    public boolean subscriptionUpdateSupported;
    public boolean subscriptionsSupported;
    public boolean billingFlowSupported;
    public boolean pendingPurchasesEnabled;

    public final String sdkVersion;

    public BillingClientImpl(final String skusToCheckText, final boolean pendingUpdates, Context context, ViewModelRef skusVM) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        String dep;
        try {
            dep = (String) Class.forName("e.b.a.b.a").getField("VERSION_NAME").get(null);
        } catch (Exception ex) {
            dep = "4.0.0";
        }
        sdkVersion = dep;
        appContext = context.getApplicationContext();
        broadcastManager = new BroadcastManager(appContext, skusVM);
        pendingPurchasesEnabled = pendingUpdates;
    }

    /**
     * Returns whether the service is ready.
     *
     * @return true if the service is ready
     */
    public final boolean isReady() {
        return connectionState == 2 && playService != null && serviceConnection != null;
    }

    /**
     * Retrieves a handler based on the current Looper thread.
     *
     * <p>If this thread has a Looper, a handler on it is returned. Else, the main thread
     * handler is used.
     */
    public final Handler getHandler() {
        return Looper.myLooper() == null ? mainHandler : new Handler(Looper.myLooper());
    }

    /**
     * Dispatch result to the main-thread
     *
     * @return result
     */
    public final BillingResult dispatchResult(final BillingResult result) {
        if (Thread.interrupted()) {
            return result;
        }
        mainHandler.post(new PostResultTask(this, result));
        return result;
    }

    /**
     * Returns the result matching the current connection state
     */
    public final BillingResult currentStatus() {
        final BillingResult status;
        if (connectionState == 3 || connectionState == 0)
            status = ResponseCodes.SERVICE_DISCONNECTED;
        else status = ResponseCodes.ERROR;
        return status;
    }

    /**
     * Submits a {@link Callable} to an executor service with a specified timeout.
     *
     */
    public final <T> Future<T> submitWithTimeout(Callable<T> c, long delay, final Runnable r, Handler h) {
        delay *= 0.95;
        if(executorService == null) {
            executorService = Executors.newFixedThreadPool(e.g.a.c.g.g.a.a, new PlayThreadFactory(this));
        }
        Future<T> f;
        try {
            f = executorService.submit(c);
        } catch (Exception ex) {
            final String s = String.valueOf(ex);
            e.g.a.c.g.g.a.f("BillingClient", new StringBuilder(28 + s.length()).append("Async task throws exception ").append(s).toString());
            return null;
        }
        h.postDelayed(new TimeoutTask(f, r), delay);
        return f;
    }
}
