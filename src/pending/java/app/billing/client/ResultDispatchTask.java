/*
 * When run, completes the request's channel with the shared SERVICE_TIMEOUT result, code -3; the
 * request must be a ChannelRequest or the cast throws.
 */
package app.billing.client;

public final class ResultDispatchTask implements Runnable {
    public final Request request;

    public ResultDispatchTask(Request c) {
        this.request = c;
    }

    // Completes the waiting request with a service timeout.
    @Override
    public final void run() {
        final Request context = request;
        final BillingResult result = ResponseCodes.SERVICE_TIMEOUT;
        ((ChannelRequest) context).channel.complete(result);
    }
}
