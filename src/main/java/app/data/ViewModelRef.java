/*
 * Forwards each Play Billing purchase update unchanged to BillingManager's purchaseCallback. Both
 * the result and the purchase list are passed, and the class keeps no state beyond the manager
 * reference.
 */
package app.data;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class ViewModelRef implements PurchasesUpdatedListener {

  public final BillingManager viewModel;

  public ViewModelRef(final BillingManager viewModel) {

    this.viewModel = viewModel;
  }

  // Play reports a finished or failed purchase flow here
  @Override
  public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    viewModel.purchaseCallback.invoke(result, purchases);
  }
}
