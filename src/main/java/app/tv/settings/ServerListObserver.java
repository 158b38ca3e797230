/*
 * Observer for the split fragment: when a value arrives, it fills the recycler view with a
 * SplitAppsAdapter built from the view model's apps, excluded and selected lists, then hides the
 * waiting layout and moves focus to the list.
 */
package app.tv.settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.alretia.SplitAppsAdapter;
import app.viewmodel.AppListViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ServerListObserver implements Observer {
    public final SplitFragment fragment;

    public ServerListObserver(SplitFragment splitFragment) {
        this.fragment = splitFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SplitFragment splitFragment = this.fragment;
        AppListViewModel.AppItem loadResult = (AppListViewModel.AppItem) obj;
        Intrinsics.checkNotNullParameter(splitFragment, "this$0");
        Context context = splitFragment.getContext();
        // Without a context nothing is done, since both the layout manager and the adapter need
        // one.
        if (context != null) {
            View view = splitFragment.getView();
            ((RecyclerView) (view == null ? null : view.findViewById(ViewIds.recyclerView))).setLayoutManager(new LinearLayoutManager(context, 1, false));
            View view2 = splitFragment.getView();
            ((RecyclerView) (view2 == null ? null : view2.findViewById(ViewIds.recyclerView))).setAdapter(new SplitAppsAdapter(context, (splitFragment.viewModel == null ? null : splitFragment.viewModel.apps), splitFragment.viewModel == null ? null : splitFragment.viewModel.excludedApps, splitFragment.viewModel == null ? null : splitFragment.viewModel.selectedApps, splitFragment.getActivity() == null ? null : splitFragment.getActivity().getPackageManager(), true));
            View view3 = splitFragment.getView();
            ((LinearLayout) (view3 == null ? null : view3.findViewById(ViewIds.waitingLayout))).setVisibility(8);
            View view4 = splitFragment.getView();
            ((RecyclerView) (view4 != null ? view4.findViewById(ViewIds.recyclerView) : null)).requestFocus();
        }
    }
}
