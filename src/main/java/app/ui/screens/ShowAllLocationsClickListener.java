package app.ui.screens;

import android.view.View;

import app.viewmodel.LocationListViewModel;
import com.melnetec.vpn.model.response.LocationDataItem;
import g.r.q_2;
import m.r.c.Intrinsics;

import java.util.List;

public final class ShowAllLocationsClickListener implements View.OnClickListener {
    public final LocationListFragment owner;

    @Override
    public final void onClick(View view) {
        LocationListFragment owner = this.owner;
        int defaultId = LocationListFragment.DEFAULT_ID;
        Intrinsics.e(owner, "this$0");
        LocationListViewModel locationListViewModel = owner.viewModel;
        if (locationListViewModel == null) {
            return;
        }
        q_2 selectedLocationLiveData = locationListViewModel.selectedLocation;
        List<LocationDataItem> items = locationListViewModel.getVpnLocationHelper().locations;
        selectedLocationLiveData.setValue(items == null ? null 
        : m.n.e_2.i(items));
    }

    public ShowAllLocationsClickListener(LocationListFragment listFragment) {
        super();
        this.owner = listFragment;
    }
}
