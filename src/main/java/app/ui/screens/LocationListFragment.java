/*
 * Hosts the searchable location list. Arguments give the selected key and list type; onViewCreated
 * wires the adapter, search field and view model, and the view model's LiveData then drives the
 * list, empty state, waiting layout and selection outcome through the observer classes. A tap in
 * the adapter calls selectLocation with a flag telling whether the list is for the current
 * location. Host callbacks are taken from the attached context and dropped on detach.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alretia.LocationAdapter;
import app.callback.Listener;
import app.ids.ViewIds;
import app.viewmodel.LocationListViewModel;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.LocationDataItem;
import com.melnetec.vpn.view.CustomEditText;

import java.util.Locale;

// Location list with search (phone sheet, tablet activity and tablet settings); type 100 = current location, 200 = auto-connect location
public final class LocationListFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_ID = 0;

    /**
     * Implemented by a host activity that wants the picked location; onAttach picks it up.
     */
    public interface LocationCallback {
        void onLocationSelected(LocationDataItem item);
    }

    /**
     * Null unless the host context implements the interface, and reset to null on detach.
     */
    public LocationCallback locationCallback;
    public Listener listener;
    public LocationListViewModel viewModel;
    public View.OnClickListener mClearSearchListener;
    public LocationAdapter locationAdapter;
    /**
     * Defaults used when no arguments are set: an empty key and type 200.
     */
    public String locationKey = "";
    public int locationType = 200;

    /**
     * Arguments survive recreation, so onCreate re-reads the key and type from them.
     */
    public static LocationListFragment newInstance(String locationKey, int locationType) {
        LocationListFragment fragment = new LocationListFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_LOCATION_KEY", locationKey);
        args.putInt("EXTRA_LOCATION_TYPE", locationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_location_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LocationCallback) {
            this.locationCallback = (LocationCallback) context;
        }
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.locationCallback = null;
        this.listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String key = args.getString("EXTRA_LOCATION_KEY");
            // A missing key becomes "", so locationKey is never null.
            this.locationKey = key == null ? "" : key;
            this.locationType = args.getInt("EXTRA_LOCATION_TYPE", 200);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mClearSearchListener = new ClearSearchClickListener(this);
        // Scoped to this fragment, so each fragment instance has its own view model.
        this.viewModel = new ViewModelProvider(this).get(LocationListViewModel.class);
        final LocationListViewModel model = this.viewModel;
        // Fixed when the view is created: 100 makes taps select the current location, and any
        // other type, 200 included, makes isCurrent false.
        final boolean isCurrent = this.locationType == 100;
        this.locationAdapter = new LocationAdapter(item -> model.selectLocation(item, isCurrent));
        RecyclerView recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(this.locationAdapter);
        view.findViewById(ViewIds.chooseBackLayout).setOnClickListener(new ActivityCallbackClickListener(this));
        view.findViewById(ViewIds.emptyLayout).setOnClickListener(new ShowAllLocationsClickListener(this));
        CustomEditText searchEditText = view.findViewById(ViewIds.searchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the query hides the empty-state layout before the search runs.
                if (s.length() == 0) {
                    view.findViewById(ViewIds.emptyLayout).setVisibility(View.GONE);
                }
                // Normalises the query, so "  Paris " becomes "paris" under the default locale.
                model.search(s.toString().trim().toLowerCase(Locale.getDefault()));
            }
        });
        // The observers use the view lifecycle, so they stop with the view and are added again
        // when it is recreated.
        model.getSearchResults().observe(getViewLifecycleOwner(), new SearchResultsObserver(this));
        model.getSearchTextData().observe(getViewLifecycleOwner(), new SearchTextObserver(this));
        model.selectedLocation.observe(getViewLifecycleOwner(), new LocationSelectedObserver(this));
        model.loadingState.observe(getViewLifecycleOwner(), new WaitingLayoutObserver(this));
        // The selected key is set before the first search, which uses the empty query, the same
        // one sent when the field is cleared.
        model.setSelectedKey(this.locationKey);
        model.search("");
    }
}
