/*
 * Starts the subscribe flow from the plan screen. It sets the view model's loading state to 0 and
 * checks server health at the base URL. On success BillingFlowLauncher takes over, and errors go
 * to NetworkErrorConsumer.
 */
package app.ui.listeners;

import android.view.View;

import app.network.ApiRepository;
import app.viewmodel.BillingFlowLauncher;
import app.viewmodel.BillingViewModel;
import app.viewmodel.NetworkErrorConsumer;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.SelectPlanActivity;

public final class SelectPlanSubscribeListener implements View.OnClickListener {
    public final SelectPlanActivity activity;

    public SelectPlanSubscribeListener(SelectPlanActivity selectPlanActivity) {
        this.activity = selectPlanActivity;
    }

    @Override
    public final void onClick(View view) {
        SelectPlanActivity activity = this.activity;
        BillingViewModel viewModel = activity.mSelectPlanViewModel;
        viewModel.loadingState.setValue(0);
        io.reactivex.disposables.CompositeDisposable disposables = viewModel.disposables;
        ApiRepository networkManager = viewModel.networkManager;
        // The subscription is added to the view model's CompositeDisposable, so disposing that
        // container cancels a health check still pending.
        disposables.add(networkManager.checkHealth(MyApplication.Companion.getBaseUrl())
                .subscribe(new BillingFlowLauncher(viewModel, activity), new NetworkErrorConsumer(viewModel)));
    }
}
