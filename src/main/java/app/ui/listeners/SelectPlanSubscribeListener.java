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
        viewModel.progressState.setValue(0);
        j.a.p.a disposables = viewModel.disposables;
        ApiRepository networkManager = viewModel.mNetworkManager;
        disposables.c(networkManager.request(MyApplication.Companion.getInstance())
                .f(new BillingFlowLauncher(viewModel, activity), new NetworkErrorConsumer(viewModel)));
    }
}
