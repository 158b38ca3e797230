/*
 * A two-argument Kotlin function that takes a billing result and a purchase list, ignores both and
 * returns Unit. Callers needing a no-op callback of that shape share the single INSTANCE.
 */
package app.viewmodel;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultCallback extends Lambda implements Function2 {
    public static final PurchaseResultCallback INSTANCE = new PurchaseResultCallback();

    public PurchaseResultCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        // The casts still throw ClassCastException for arguments of other types, even though the
        // values are unused.
        BillingResult billingResult = (BillingResult) first;
        List purchases = (List) second;
        return Unit.INSTANCE;
    }
}
