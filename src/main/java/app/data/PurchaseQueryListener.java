/*
 * Receives the result of a SKU details query for BillingManager. A non-zero response code calls
 * errorCallback; otherwise the list is stored in skuDetailsList and handed to skuListCallback.
 */
package app.data;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import kotlin.collections.EmptyList;

public final class PurchaseQueryListener implements SkuDetailsResponseListener {
  
  public final BillingManager viewModel;
  
  public PurchaseQueryListener(final BillingManager viewModel) {

    this.viewModel = viewModel;
  }
  
  public final void onSkuDetailsResponse(BillingResult result, List purchases) {
    BillingManager manager = this.viewModel;
    if (result.getResponseCode() != 0) {
      manager.errorCallback.invoke();
    } else {
      manager.skuDetailsList = purchases;
      // skuDetailsList keeps the raw value, possibly null, while the callback always receives a
      // non-null list, which is empty when none was returned.
      if (purchases == null) {
purchases = EmptyList.INSTANCE;
}
      manager.skuListCallback.invoke(purchases);
    }
  }
}
