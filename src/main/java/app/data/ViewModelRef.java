package app.data;

public final class ViewModelRef {

  public final BillingManager viewModel;

  public ViewModelRef(final BillingManager viewModel) {

    this.viewModel = viewModel;
  }
}
