/*
 * Builds the split tunneling app list whenever the observed value arrives. It gives the recycler a
 * vertical layout, fills it with a SplitAppsAdapter over the view model's apps, excluded apps and
 * selected apps, and then hides the waiting overlay. The emitted AppItem itself is never read; the
 * emission only triggers the rebuild.
 */
package app.ui.screens;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.alretia.SplitAppsAdapter;
import app.viewmodel.AppListViewModel;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ServerListObserver implements Observer {
    public final SplitTunnelingFragment owner;

    public ServerListObserver(SplitTunnelingFragment splitTunnelingFragment) {
        this.owner = splitTunnelingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppListViewModel.AppItem appItem = (AppListViewModel.AppItem) obj;
        SplitTunnelingFragment splitTunnelingFragment = this.owner;
        Intrinsics.checkNotNullParameter(splitTunnelingFragment, "this$0");
        View view = splitTunnelingFragment.getView();
        // The recycler is looked up again for each step, so it must exist in the fragment's
        // current view when an emission arrives.
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(ViewIds.recyclerView));
        splitTunnelingFragment.getAppContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(splitTunnelingFragment.getAppContext(), 1, false));
        View view2 = splitTunnelingFragment.getView();
        RecyclerView recyclerView2 = (RecyclerView) (view2 == null ? null : view2.findViewById(ViewIds.recyclerView));
        Context appContext = splitTunnelingFragment.getAppContext();
        AppListViewModel viewModel = splitTunnelingFragment.viewModel;
        // With no view model, all three lists passed to the adapter are null.
        List list = viewModel == null ? null : viewModel.apps;
        List list2 = viewModel == null ? null : viewModel.excludedApps;
        List list3 = viewModel == null ? null : viewModel.selectedApps;
        Activity activity = splitTunnelingFragment.getActivity();
        PackageManager packageManager = activity == null ? null : activity.getPackageManager();
        recyclerView2.setAdapter(new SplitAppsAdapter(appContext, list, list2, list3, packageManager, false));
        // Visibility 8 is View.GONE, so the waiting layout is removed from layout rather than only
        // made invisible.
        View view3 = splitTunnelingFragment.getView();
        ((FrameLayout) (view3 == null ? null : view3.findViewById(ViewIds.waitingLayout))).setVisibility(8);
    }
}
