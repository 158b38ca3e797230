package app.billing.client;

/**
 * A listener which will receive a {@link BillingResult} object.
 */
public interface ResponseListener {

    /**
     * Called with the result.
     *
     * @param billingResult The result.
     */
    void onResponse(final BillingResult billingResult);

    void onDisconnected();
}
