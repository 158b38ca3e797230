/*
 * Acknowledges a purchase through the billing manager's client and suspends until a BillingResult
 * arrives. A client that is not ready or an empty purchase token completes the deferred locally
 * with a built result and skips the client call; otherwise the client's callback completes it.
 */
package app.data

import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class AcknowledgePurchaseJob(
    private val billHelper: BillingManager,
    private val acknowledgePurchaseParams: AcknowledgePurchaseParams.Builder
) : suspend (CoroutineScope) -> Unit {
    // started with launch on the billing manager's scope
    override suspend fun invoke(scope: CoroutineScope) = run()

    internal suspend fun run() {

        val billingClient = billHelper.billingClient

        // Throws IllegalArgumentException("Purchase token must be set") when no token was given
        val params = acknowledgePurchaseParams.build()

        // Bridges the callback-style acknowledgePurchase to suspension; each branch below
        // completes it once.
        val deferred = CompletableDeferred<BillingResult>()

        // Checked first, so a disconnected client yields SERVICE_DISCONNECTED even when the token
        // is also empty.
        if (!billingClient.isReady) {
            deferred.complete(BillingResult.newBuilder().setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED).build())
        }
        else if (TextUtils.isEmpty(params.purchaseToken)) {
            Log.e("BillingClient", "Please provide a valid purchase token.")
            deferred.complete(BillingResult.newBuilder().setResponseCode(BillingResponseCode.DEVELOPER_ERROR).build())
        }
        else {
            billingClient.acknowledgePurchase(params) { result ->
                deferred.complete(result)
            }
        }

        // For the remote branch this resumes only when the client invokes the listener.
        deferred.await()
    }
}
