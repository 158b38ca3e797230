package app.billing.client;

/**
 * Wrapper around a billing response code.
 */
public final class BillingResult {
    /**
     * The response code for this result.
     */
    public int responseCode;

}
