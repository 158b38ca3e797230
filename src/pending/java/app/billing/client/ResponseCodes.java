/*
 * Creates fixed BillingResult instances once, in the static initializer, so callers can pass a
 * shared object instead of building a new result. Several constants share a code: the
 * BILLING_UNAVAILABLE group holds 3, the DEVELOPER_ERROR group holds 5 and the
 * FEATURE_NOT_SUPPORTED group holds -2. OK holds 0, ERROR holds 6, SERVICE_DISCONNECTED holds -1
 * and SERVICE_TIMEOUT holds -3.
 */
package app.billing.client;

/**
 * Shared billing results by response code.
 */
public final class ResponseCodes {
    public static final BillingResult BILLING_UNAVAILABLE;
    public static final BillingResult BILLING_UNAVAILABLE_ALT;
    public static final BillingResult BILLING_UNAVAILABLE_OTHER;
    public static final BillingResult DEVELOPER_ERROR;
    public static final BillingResult DEVELOPER_ERROR_ALT;
    public static final BillingResult DEVELOPER_ERROR_OTHER;
    public static final BillingResult FEATURE_NOT_SUPPORTED;
    public static final BillingResult FEATURE_NOT_SUPPORTED_ALT;
    public static final BillingResult DEVELOPER_ERROR_EXTRA;
    public static final BillingResult ERROR;
    public static final BillingResult OK;
    /**
     * Completes an acknowledge request whose service call threw.
     */
    public static final BillingResult SERVICE_DISCONNECTED;
    /**
     * Completes a request when ResultDispatchTask runs.
     */
    public static final BillingResult SERVICE_TIMEOUT;
    public static final BillingResult FEATURE_NOT_SUPPORTED_OTHER;
    public static final BillingResult FEATURE_NOT_SUPPORTED_EXTRA;

    static {
        BILLING_UNAVAILABLE = new BillingResult();
        BILLING_UNAVAILABLE.responseCode = 3;
        BILLING_UNAVAILABLE_ALT = new BillingResult();
        BILLING_UNAVAILABLE_ALT.responseCode = 3;
        BILLING_UNAVAILABLE_OTHER = new BillingResult();
        BILLING_UNAVAILABLE_OTHER.responseCode = 3;
        DEVELOPER_ERROR = new BillingResult();
        DEVELOPER_ERROR.responseCode = 5;
        new BillingResult().responseCode = 3;
        DEVELOPER_ERROR_ALT = new BillingResult();
        DEVELOPER_ERROR_ALT.responseCode = 5;
        DEVELOPER_ERROR_OTHER = new BillingResult();
        DEVELOPER_ERROR_OTHER.responseCode = 5;
        FEATURE_NOT_SUPPORTED = new BillingResult();
        FEATURE_NOT_SUPPORTED.responseCode = -2;
        FEATURE_NOT_SUPPORTED_ALT = new BillingResult();
        FEATURE_NOT_SUPPORTED_ALT.responseCode = -2;
        new BillingResult().responseCode = -2;
        DEVELOPER_ERROR_EXTRA = new BillingResult();
        DEVELOPER_ERROR_EXTRA.responseCode = 5;
        ERROR = new BillingResult();
        ERROR.responseCode = 6;
        new BillingResult().responseCode = 4;
        new BillingResult().responseCode = 5;
        new BillingResult().responseCode = 5;
        OK = new BillingResult();
        OK.responseCode = 0;
        SERVICE_DISCONNECTED = new BillingResult();
        SERVICE_DISCONNECTED.responseCode = -1;
        SERVICE_TIMEOUT = new BillingResult();
        SERVICE_TIMEOUT.responseCode = -3;
        FEATURE_NOT_SUPPORTED_OTHER = new BillingResult();
        FEATURE_NOT_SUPPORTED_OTHER.responseCode = -2;
        new BillingResult().responseCode = -2;
        FEATURE_NOT_SUPPORTED_EXTRA = new BillingResult();
        FEATURE_NOT_SUPPORTED_EXTRA.responseCode = -2;
        new BillingResult().responseCode = 5;
    }
}
