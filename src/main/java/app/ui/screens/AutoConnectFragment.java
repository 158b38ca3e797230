/*
 * Builds the auto-connect settings screen. onCreate takes the preferences and the location
 * repository from the application component. onViewCreated then fills the title, both switches and
 * their on/off labels from stored prefs, wires the click and checked listeners, and shows the best
 * location key. showSelectedLocation compares a location with the first cached location to choose
 * between the best-location icon and text or the location's own flag and title, and
 * onActivityResult re-runs it when a result carries a location key. The host context is held as
 * the listener between onAttach and onDetach and is notified from setVisible(true) after the type
 * text is refreshed.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.ids.ViewIds;
import app.data.AppPrefs;
import app.data.LocationRepository;
import app.di.AppComponent;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.LocationDataItem;
import com.melnetec.vpn.view.CustomTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AutoConnectFragment extends BaseFragment {
   /**
    * Host context cast in onAttach and nulled in onDetach, so every use must null-check it, as
    * setVisible does.
    */
   public AutoConnectFragment.Listener listener;
   public LocationRepository mVpnLocationHelper;
   public AppPrefs mPrefs;
   public static final int NONE = 0;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Both fields must be set here before onViewCreated runs, because getPrefs and
      // getLocationHelper throw while they are still null.
      AppComponent localAppComponent = (AppComponent) MyApplication.Companion.getInstance().getComponent();
      this.mPrefs = localAppComponent.settings.get();
      this.mVpnLocationHelper = localAppComponent.locationRepository.get();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      ((CustomTextView) this.getView().findViewById(ViewIds.titleTextView)).setText(R.string.auto_connect_title);
      Context context = this.getAppContext();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      // A device_type resource equal to 1 hides the back control (8 is View.GONE); any other value
      // keeps it visible and attaches CloseActivityListener.
      boolean isDeviceTypeOne = context.getResources().getInteger(R.integer.device_type) == 1;

      View rootView;
      if (isDeviceTypeOne) {
         ((FrameLayout) this.getView().findViewById(ViewIds.backLayout)).setVisibility(8);
      } else {
         rootView = this.getView();
         ((FrameLayout) rootView.findViewById(ViewIds.backLayout)).setOnClickListener(new CloseActivityListener(this));
      }

      ((FrameLayout) this.getView().findViewById(ViewIds.autoConnectLayout)).setOnClickListener(new AutoConnectDetailsClickListener(this));
      ((SwitchCompat) this.getView().findViewById(ViewIds.connectOnBootSwitch)).setChecked(this.getPrefs().isConnectOnBootOn());
      TextView onBootStatusView = (CustomTextView) this.getView().findViewById(ViewIds.onBootStatusTextView);
      View bootSwitchRoot = this.getView();
      // The label follows the switch state just loaded from prefs, and the checked listener is
      // attached only afterwards, so this initial setChecked does not trigger it.
      onBootStatusView.setText(((SwitchCompat) bootSwitchRoot.findViewById(ViewIds.connectOnBootSwitch)).isChecked()
         ? R.string.auto_connect_on
         : R.string.auto_connect_off);
      ((SwitchCompat) this.getView().findViewById(ViewIds.connectOnBootSwitch))
         .setOnCheckedChangeListener(new ConnectOnBootCheckedListener(this));
      ((SwitchCompat) this.getView().findViewById(ViewIds.connectOnStartSwitch)).setChecked(this.getPrefs().isConnectOnStartOn());
      TextView onStartStatusView = (CustomTextView) this.getView().findViewById(ViewIds.onStartStatusTextView);
      rootView = this.getView();
      // Same order as the boot switch: load the state, derive the label, then attach the listener.
      onStartStatusView.setText(((SwitchCompat) rootView.findViewById(ViewIds.connectOnStartSwitch)).isChecked()
         ? R.string.auto_connect_on
         : R.string.auto_connect_off);
      ((SwitchCompat) this.getView().findViewById(ViewIds.connectOnStartSwitch))
         .setOnCheckedChangeListener(new ConnectOnStartListener(this));
      ((CardView) this.getView().findViewById(ViewIds.connectToCardView)).setOnClickListener(new SettingsClickListener(this));
      // The type text is drawn only from prefs, so it can be set before the location card.
      this.updateAutoConnectType();
      String bestLocationKey = this.getLocationHelper().getBestLocationKey();
      this.showSelectedLocation(bestLocationKey);
   }

   /**
    * Returns without touching the card when findLocationByKey gives null. For example, with cached
    * locations [A, B], key A shows the best icon and best-location text, while key B shows B's
    * flag and title.
    */
   public final void showSelectedLocation(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      LocationDataItem item = this.getLocationHelper().findLocationByKey(key);
      if (item != null) {
         String itemKey = item.getKey();
         List<LocationDataItem> locations = this.getLocationHelper().cachedLocations;
         // first cached location, or null when the list is empty
         LocationDataItem firstLocation = locations == null ? null : kotlin.collections.CollectionsKt.firstOrNull(locations);

         String firstKey;
         if (firstLocation != null) {
            firstKey = firstLocation.getKey();
         } else {
            firstKey = null;
         }

         // Intrinsics.areEqual accepts nulls: with no cached locations firstKey is null, so the
         // best-location branch is taken only if itemKey is null too.
         if (Intrinsics.areEqual(itemKey, firstKey)) {
            ((AppCompatImageView)this.getView().findViewById(ViewIds.flagImageView)).setVisibility(8);
            ((AppCompatImageView)this.getView().findViewById(ViewIds.bestImageView)).setVisibility(0);
            ((CustomTextView)this.getView().findViewById(ViewIds.connectToTextView)).setText(R.string.auto_connect_best_location);
         } else {
            ((AppCompatImageView)this.getView().findViewById(ViewIds.flagImageView)).setVisibility(0);
            ((AppCompatImageView)this.getView().findViewById(ViewIds.bestImageView)).setVisibility(8);
            ((AppCompatImageView)this.getView().findViewById(ViewIds.flagImageView)).setImageResource(item.getImageResId());
            ((CustomTextView)this.getView().findViewById(ViewIds.connectToTextView)).setText(item.getTitle());
         }
      }
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_auto_connect;
   }

   /**
    * Throws UninitializedPropertyAccessException if called before onCreate has set mPrefs.
    */
   public final AppPrefs getPrefs() {
      AppPrefs prefs = this.mPrefs;
      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
         throw null;
      }

      return prefs;
   }

   /**
    * Throws UninitializedPropertyAccessException if called before onCreate has set
    * mVpnLocationHelper.
    */
   public final LocationRepository getLocationHelper() {
      LocationRepository locationHelper = this.mVpnLocationHelper;
      if (locationHelper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mVpnLocationHelper");
         throw null;
      }

      return locationHelper;
   }

   /**
    * Called from onViewCreated and again each time the screen becomes visible, so prefs changes
    * show up without rebuilding the view.
    */
   public final void updateAutoConnectType() {
      ((CustomTextView)this.getView().findViewById(ViewIds.autoConnectTypeTextView)).setText(this.getPrefs().getAutoConnectDetailsText());
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK; cancelled results, null data or a missing EXTRA_LOCATION_KEY
      // leave the card as it is.
      if (resultCode == -1) {
         String locationKey = null;
         if (data != null) {
            locationKey = data.getStringExtra("EXTRA_LOCATION_KEY");
         }

         if (locationKey != null) {
            this.showSelectedLocation(locationKey);
         }
      }
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // Throws ClassCastException if the host does not implement AutoConnectFragment.Listener.
      this.listener = (AutoConnectFragment.Listener)context;
   }

   @Override
   public void onDetach() {
      // Cleared before super so a detached fragment no longer calls into its old host.
      this.listener = null;
      super.onDetach();
   }

   @Override
   public void setVisible(boolean visible) {
      // Hiding does nothing; only becoming visible refreshes the type text and then notifies the
      // host.
      if (visible) {
         this.updateAutoConnectType();
         Listener currentListener = this.listener;
         if (currentListener != null) {
            currentListener.onAutoConnectChanged();
         }
      }
   }

   /**
    * Implemented by the host context; within this class only onAutoConnectChanged is called, from
    * setVisible.
    */
   public interface Listener {
      void onLocationSelected(String locationKey);

      void onAutoConnectChanged();
   }
}
