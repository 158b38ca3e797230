/*
 * A fragment that inflates a location-list layout and builds a list view model from the host
 * activity. It seeds the model's selected key from the repository's best location key and fills a
 * RecyclerView through an adapter whose item clicks are passed to the model. It then observes
 * three LiveData values of that model for the life of the view. onCreate must run before
 * onViewCreated so the repository is set, and onCreateView must return the layout before
 * onViewCreated looks up the RecyclerView.
 */
package app.tv.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.data.LocationRepository;
import app.di.AppComponent;
import app.wifi.list.LocationListAdapter;
import app.viewmodel.LoadingViewModel;
import app.viewmodel.LocationListViewModel;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.LocationDataItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ChooseLocationFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    public LocationListAdapter locationAdapter;
    public LocationListViewModel locationViewModel;
    public LocationRepository locationHelper;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The repository is pulled from the application's component once per fragment instance, so
        // it is ready before any view work reads it.
        this.locationHelper = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).locationRepository.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Kept for the layout manager built below.
        this.context = view.getContext();

        FragmentActivity activity = getActivity();
        if (activity == null) {
            this.locationViewModel = null;
        } else {
            // The store and factory are both made from the activity, and getValue() resolves the
            // model right away. Without an activity the model stays null and every later step that
            // needs it is skipped.
            this.locationViewModel = (LocationListViewModel) new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LocationListViewModel.class), new ChooseLocationViewStore(activity), new ChooseLocationViewModelFactory(activity)).getValue();
        }
        
        LocationListViewModel locationListViewModel = this.locationViewModel;
        if (locationListViewModel != null) {
            LocationRepository locationRepository = this.locationHelper;
            if (locationRepository != null) {
                // If onCreate has not set the repository, this branch throws instead of running
                // with no selection key.
                locationListViewModel.setSelectedKey(locationRepository.getBestLocationKey());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mVpnLocationHelper");
                throw null;
            }
        }
        
        // Each clicked row goes to selectLocation with false as the second argument. A click is
        // dropped if no view model exists.
        this.locationAdapter = new LocationListAdapter(new LocationListAdapter.OnLocationClickListener() {
            @Override
            public void onLocationSelected(LocationDataItem item) {
                Intrinsics.checkParameterIsNotNull(item, "item");

                LocationListViewModel locationListViewModel = ChooseLocationFragment.this.locationViewModel;
                if (locationListViewModel != null) {
                    locationListViewModel.selectLocation(item, false);
                }
            }
        });

        ((RecyclerView) (this.getView() == null ? null : this.getView().findViewById(ViewIds.recyclerView))).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) (this.getView() == null ? null : this.getView().findViewById(ViewIds.recyclerView))).setAdapter((LocationListAdapter) locationAdapter);
        LocationListViewModel searchViewModel = this.locationViewModel;

        if (searchViewModel != null) {
            LiveData searchResults = searchViewModel.getSearchResults();
            if (searchResults != null) {
                // Each observer is bound to the view lifecycle, not the fragment's, so it is
                // removed when the view is destroyed. A recreated view then adds fresh observers
                // instead of stacking duplicates.
                searchResults.observe(this.getViewLifecycleOwner(), new NetworkChangeObserver(this));
            }
        }

        LocationListViewModel selectionViewModel = this.locationViewModel;
        if (selectionViewModel != null) {
            LiveData selectedLocation = selectionViewModel.selectedLocation;
            if (selectedLocation != null) {
                selectedLocation.observe(this.getViewLifecycleOwner(), new FinishOnLocationObserver(this));
            }
        }
        
        // The list model is read through its LoadingViewModel type, which is where the
        // loadingState field comes from.
        LoadingViewModel loadingViewModel = this.locationViewModel;
        if (loadingViewModel != null) {
            LiveData isLoading = loadingViewModel.loadingState;
            if (isLoading != null) {
                isLoading.observe(this.getViewLifecycleOwner(), new WaitingVisibilityObserver(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tv_choose_location, container, false);
    }
}
