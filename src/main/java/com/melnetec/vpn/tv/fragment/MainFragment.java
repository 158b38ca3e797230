/*
 * Builds the TV home as two leanback rows: an actions row with a search or sign-in card followed
 * by settings cards, and a row of every location from LocationRepository. The fragment listens to
 * the repository from onCreate to onDestroy and refills the location row on updates. Cards bound
 * by the presenter route clicks to sign-in or search, settings screens, or connectTo. connectTo
 * sends expired accounts to the expired-subscription screen, turns a click on the connected
 * location into a disconnect, and otherwise connects through the activity's view model.
 */
package com.melnetec.vpn.tv.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;

import app.data.AccountRepository;
import app.data.AppPrefs;
import app.data.LocationRepository;
import app.di.AppComponent;
import app.ids.ViewIds;
import app.tv.settings.MainFragmentRefreshRunnable;
import app.tv.settings.MainRowPresenter;
import app.tv.settings.SearchOrLoginClickListener;
import app.ui.cards.view.LocationCardView;
import app.vpn.connection.VpnManager;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.LocationDataItem;
import com.melnetec.vpn.tv.activity.ExpiredSubscriptionActivity;
import com.melnetec.vpn.tv.activity.SettingsActivity;
import com.melnetec.vpn.vpn.StopVpnActivity;
import com.melnetec.vpn.view.CustomTextView;

import java.util.List;

/** TV home rows: search / sign-in, settings, and all locations; picking a location connects to it. */
public final class MainFragment extends RowsSupportFragment implements LocationRepository.LocationListener {
    /**
     * Item value of the first actions card, the search or sign-in card; it must not equal any
     * settings type.
     */
    public static final int INITIAL_STATE = 0;
    /** Settings screens opened from the settings row: SettingsActivity types and their titles. */
    private static final int[] SETTINGS_TYPES = {4, 6, 7, 1, 11, 8};
    /**
     * Kept parallel to SETTINGS_TYPES: the title at an index belongs to the type at the same
     * index, so both arrays must change together.
     */
    private static final int[] SETTINGS_TITLES = {R.string.tv_settings_account, R.string.tv_settings_protocol,
            R.string.tv_settings_privacy, R.string.tv_settings_auto_connect, R.string.tv_settings_network, R.string.tv_settings_help};

    public Context mContext;
    private AppPrefs prefs;
    private LocationRepository locationRepository;
    private AccountRepository accountRepository;
    private VpnManager vpnManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Actions row items are Integers: INITIAL_STATE followed by the settings types.
     */
    private final ArrayObjectAdapter actionsAdapter = new ArrayObjectAdapter(new MainRowPresenter(this));
    /**
     * Location row items are LocationDataItem objects taken from the repository.
     */
    private final ArrayObjectAdapter locationsAdapter = new ArrayObjectAdapter(new MainRowPresenter(this));

    public final AppPrefs getPrefs() {
        return prefs;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = (AppComponent) MyApplication.getInstance().getComponent();
        prefs = component.settings.get();
        locationRepository = component.locationRepository.get();
        accountRepository = component.accountRepository.get();
        vpnManager = component.vpnManager.get();
        ArrayObjectAdapter rows = new ArrayObjectAdapter(new ListRowPresenter());
        // The order here is the card order: search or sign-in first, then account, protocol,
        // privacy, auto-connect, network and help.
        actionsAdapter.add(INITIAL_STATE);
        for (int i = 0; i < SETTINGS_TYPES.length; i++) {
            actionsAdapter.add(SETTINGS_TYPES[i]);
        }
        rows.add(new ListRow(new HeaderItem(0, getString(R.string.tv_search_title)), actionsAdapter));
        rows.add(new ListRow(new HeaderItem(1, getString(R.string.tv_all_locations)), locationsAdapter));
        setAdapter(rows);
        // Registering before the refresh ensures its result reaches onLocationsUpdated; the cached
        // list is shown first, then refreshLocations(false) asks for new data.
        locationRepository.addListener(this);
        updateAllLocationsRow();
        locationRepository.refreshLocations(false);
    }

    @Override
    public void onDestroy() {
        locationRepository.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds only the first card so its title follows a sign-in or sign-out made on another
        // screen.
        actionsAdapter.notifyArrayItemRangeChanged(0, 1);
    }

    public final void updateAllLocationsRow() {
        locationsAdapter.clear();
        List<LocationDataItem> locations = locationRepository.locations;
        // With no list yet, the row stays empty until an update arrives.
        if (locations != null) {
            locationsAdapter.addAll(0, locations);
        }
    }

    @Override
    public void onLocationsUpdated() {
        // The refresh is deferred to the main looper, where leanback adapters must be changed.
        handler.post(new MainFragmentRefreshRunnable(this));
    }

    @Override
    public void onLocationsFailed() {
    }

    public final void connectTo(LocationDataItem location) {
        // periodIndex 3 is the expired account state, so the expired-subscription screen opens
        // instead of connecting.
        if (accountRepository.periodIndex == 3) {
            startActivity(new Intent(mContext, ExpiredSubscriptionActivity.class));
            return;
        }
        // the connected location's card disconnects, as the phone's toggle does
        if (vpnManager.isConnected() && location.getKey().equals(prefs.getPrefs().getString("currentLocationKey", ""))) {
            // For example, while connected to location key A, clicking A opens StopVpnActivity,
            // and clicking any other key calls connect for that location.
            startActivity(new Intent(mContext, StopVpnActivity.class));
            return;
        }
        // as the phone's main screen: the location's host, title and key are stored, then the VPN connects
        ((com.melnetec.vpn.tv.activity.MainActivity) requireActivity()).viewModel.connect(location);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        // After request 1000 the first card is rebound and locations are refreshed with true,
        // unlike the false used in onCreate.
        if (requestCode == 1000) {
            actionsAdapter.notifyArrayItemRangeChanged(0, 1);
            locationRepository.refreshLocations(true);
        } else if (requestCode == 2000 && data != null) {
            // Request 2000 returns a location key; a key the repository does not know is ignored.
            LocationDataItem location = locationRepository.findLocationByKey(data.getStringExtra("EXTRA_LOCATION_KEY"));
            if (location != null) connectTo(location);
        }
    }

    /** Card presenter of the main rows. */
    public final class MainRowViewHolder extends Presenter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Every card in both rows uses the same LocationCardView layout.
            return new ViewHolder(new LocationCardView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            LocationCardView card = (LocationCardView) viewHolder.view;
            CustomTextView titleView = card.findViewById(ViewIds.countryTextView);
            CustomTextView subtitleView = card.findViewById(ViewIds.cityTextView);
            AppCompatImageView imageView = card.findViewById(ViewIds.flagImageView);
            if (item instanceof LocationDataItem) {
                LocationDataItem location = (LocationDataItem) item;
                imageView.setImageResource(location.getImageResId());
                titleView.setText(location.getCountry().getName());
                subtitleView.setText(location.getName());
                card.setOnClickListener(view -> connectTo(location));
            } else if (Integer.valueOf(INITIAL_STATE).equals(item)) {
                String token = prefs.getAccessToken();
                // A null or empty access token means signed out, so the card offers sign-in.
                titleView.setText(token == null || token.isEmpty() ? R.string.login_sign_in : R.string.tv_search_title);
                subtitleView.setText("");
                card.setOnClickListener(new SearchOrLoginClickListener(MainFragment.this));
            } else {
                int index = 0;
                while (SETTINGS_TYPES[index] != (Integer) item) index++;
                titleView.setText(SETTINGS_TITLES[index]);
                subtitleView.setText("");
                // Opens SettingsActivity for this card's type.
                card.setOnClickListener(view -> startActivity(SettingsActivity.Companion.newIntent(mContext, (Integer) item)));
            }
            // Cards are always drawn in the disconnected look, whatever the VPN state.
            card.showDisconnectedState();
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
            // Clearing the listener lets a recycled view drop the lambda bound to its old item.
            viewHolder.view.setOnClickListener(null);
        }
    }
}
