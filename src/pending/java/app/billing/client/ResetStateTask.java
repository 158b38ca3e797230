package app.billing.client;

public final class ResetStateTask implements Runnable {

    public final BillingServiceConnection client;

    public ResetStateTask(final BillingServiceConnection connection) {
        this.client = connection;
    }

    // Reset the client's connection state and report a service timeout.
    @Override
    public final void run() {
        BillingServiceConnection m = client;
        m.client.connectionState = 0;
        m.client.playService = null;
        m.deliverResult(ResponseCodes.SERVICE_TIMEOUT);
    }
}
