/*
 * Holds the account name for an acknowledge request; Holder wraps one mutable string.
 */
package app.billing.client;

public final class PurchaseInfo {
    public static final class Holder {
        public String value;
    }

    public String accountName;
}
