package app.data;

import e.b.a.a.h_2;

import java.util.List;

import kotlin.collections.EmptyList;

public final class PurchaseQueryListener {
  
  public final BillingManager viewModel;
  
  public PurchaseQueryListener(final BillingManager viewModel) {

    this.viewModel = viewModel;
  }
  
  public final void onPurchasesUpdated(h_2 result, List purchases) {
    BillingManager manager = this.viewModel;
    if (result.a != 0) {
      manager.errorCallback.invoke();
    } else {
      manager.skuDetailsList = purchases;
      if (purchases == null) {
purchases = EmptyList.INSTANCE;
}
      manager.skuListCallback.invoke(purchases);
    }
  }
}
