/*
 * Handles a click by selecting the first location known to the view model's location helper and
 * publishing it through the selectedLocation live data so its observers react. Nothing happens
 * when the fragment has no view model.
 */
package app.ui.screens;

import android.view.View;

import app.viewmodel.LocationListViewModel;
import com.melnetec.vpn.model.response.LocationDataItem;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShowAllLocationsClickListener implements View.OnClickListener {
    public final LocationListFragment owner;

    @Override
    public final void onClick(View view) {
        LocationListFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        LocationListViewModel locationListViewModel = owner.viewModel;
        if (locationListViewModel == null) {
            return;
        }
        MutableLiveData selectedLocationLiveData = locationListViewModel.selectedLocation;
        List<LocationDataItem> items = locationListViewModel.getVpnLocationHelper().locations;
        // A null locations list publishes null, while an empty list makes first throw
        // NoSuchElementException.
        selectedLocationLiveData.setValue(items == null ? null 
        : kotlin.collections.CollectionsKt.first(items));
    }

    public ShowAllLocationsClickListener(LocationListFragment listFragment) {
        super();
        this.owner = listFragment;
    }
}
