/*
 * Keeps the list of VPN locations and the user's chosen, current and auto-connect locations,
 * reading and writing the choices through AppPrefs and fetching data through ApiRepository.
 * refreshLocations is the entry point: it starts the locations request, or completes whichever of
 * the token, best-location or locations steps is still missing, and then tells listeners through
 * notifyLocationsUpdated. Three Disposable fields record the requests in flight, and a new request
 * starts only when all three are null or disposed. The current location comes from the stored key,
 * or else from the cached item with the highest download value.
 */
package app.data;

import android.annotation.SuppressLint;

import app.network.ApiRepository;
import app.network.LocationCacheSource;
import app.vpn.connection.VpnManager;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.LocationDataItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class LocationRepository {
   /**
    * Stays null until assigned elsewhere; requests send "" in its place, and refreshLocations
    * reads null as the sign that loadLocations must run first.
    */
   public String accessToken;
   public final ApiRepository networkManager;
   /**
    * This field and the two other Disposable fields count as busy while they are non-null and not
    * disposed.
    */
   public Disposable locationsDisposable;
   public final AppPrefs prefs;
   public final VpnManager statusHelper;
   public Disposable tokenDisposable;
   public Disposable statusDisposable;
   /**
    * LinkedHashSet keeps registration order for callbacks and ignores a listener added twice.
    */
   public final Set<LocationListener> listeners;
   /**
    * Ranked by download speed for the fastest-location fallbacks; locations is the list searched
    * by key.
    */
   public List<LocationDataItem> cachedLocations;
   public List<LocationDataItem> locations;

   public LocationRepository(ApiRepository mNetworkManager, AppPrefs mPrefs, VpnManager mStatusHelper) {
      this.networkManager = mNetworkManager;
      this.prefs = mPrefs;
      this.statusHelper = mStatusHelper;
      this.listeners = new LinkedHashSet<>();
   }

   /**
    * The set is iterated directly, so a listener must not add or remove listeners inside its
    * callback.
    */
   public final void notifyLocationsFailed() {
      Iterator<LocationListener> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         iterator.next().onLocationsFailed();
      }

   }

   public final void notifyLocationsUpdated() {
      Iterator<LocationListener> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         iterator.next().onLocationsUpdated();
      }

      // The profile is seeded only when no hostname is stored yet, so an existing user choice is
      // never overwritten here.
      if(this.prefs.getCurrentProfileHostname() == null) {
         LocationDataItem current = this.getCurrentLocation();
         if(current != null) {
            this.prefs.setCurrentProfileHostname(current.getHostname());
            this.prefs.setCurrentProfileTitle(current.getTitle());
            this.prefs.setCurrentLocationKey(current.getKey());
         }
      }

   }

   // Switches to the first cached location when the current one lacks the selected protocol
   public final void selectCompatibleLocation() {
      // Type 3 is the WireGuard protocol, as the mapping in refreshStatus shows; any other value
      // is checked against OpenVPN support.
      int protocolType = this.prefs.getCurrentProtocolType();
      LocationDataItem current = this.getCurrentLocation();
      if(current != null) {
         // The labelled block returns early when the current location supports the protocol; each
         // break falls through to the switch. Example: type 3 with getWireguard() false leads to
         // the switch.
         label75: {
            if(protocolType == 3) {
               if(!current.getWireguard()) {
                  break label75;
               }
            } else if(!current.getOpenvpn()) {
               break label75;
            }

            return;
         }

         List<LocationDataItem> candidates = this.cachedLocations;
         if(candidates != null) {
            // The first cached item is taken as it is, without checking its protocol flags.
            LocationDataItem first = candidates.isEmpty() ? null : candidates.get(0);
            if(first != null) {
               String key = first.getKey();
               if(key != null) {
                  // Writes the same preference key that getCurrentLocationKey reads, so
                  // getCurrentLocation resolves to this item at once.
                  this.prefs.getPrefs().setString("currentLocationKey", key);
                  this.prefs.setCurrentProfileHostname(first.getHostname());
                  this.prefs.setCurrentProfileTitle(first.getTitle());
                  this.notifyLocationsUpdated();
               }
            }
         }

      }
   }

   public final void addListener(LocationRepository.LocationListener l) {
      this.listeners.add(l);
   }

   /**
    * Sends the same request as fetchStatus but with different handlers. It replaces
    * statusDisposable, the field that refreshLocations checks.
    */
   public final void refreshStatus() {
      String protocol;
      if(this.prefs.getCurrentProtocolType() == 3) {
         protocol = "wireguard";
      } else {
         protocol = "openvpn";
      }

      ApiRepository networkManager = this.networkManager;
      String token = this.accessToken;
      String value = token;
      if(token == null) {
         value = "";
      }

      this.statusDisposable = networkManager.getBestLocation(value, protocol, this.prefs.getUserLastLocationLatitude(), this.prefs.getUserLastLocationLongitude()).subscribe(new BestLocationSetHandler(this), new LocationErrorHandler(this));
   }

   public final void fetchStatus() {
      String protocol;
      if(this.prefs.getCurrentProtocolType() == 3) {
         protocol = "wireguard";
      } else {
         protocol = "openvpn";
      }

      ApiRepository networkManager = this.networkManager;
      String token = this.accessToken;
      String value = token;
      if(token == null) {
         value = "";
      }

      this.statusDisposable = networkManager.getBestLocation(value, protocol, this.prefs.getUserLastLocationLatitude(), this.prefs.getUserLastLocationLongitude()).subscribe(new BestLocationLoadHandler(this), new FallbackErrorHandler(this));
   }

   /**
    * Linear search that returns the first match. Objects.equals lets a null key match an item
    * whose key is null. It returns null when locations is null or nothing matches.
    */
   public final LocationDataItem findLocationByKey(String key) {
      List<LocationDataItem> items = this.locations;
      if(items != null) {
         Iterator<LocationDataItem> iterator = items.iterator();

         while(iterator.hasNext()) {
            LocationDataItem item = iterator.next();
            if(Objects.equals(item.getKey(), key)) {
               return item;
            }
         }
      }

      return null;
   }

   public final LocationDataItem getCurrentLocation() {
      return this.findLocationByKey(this.getCurrentLocationKey());
   }

   // Prefers the auto-connect location, then the fastest cached one, then the current one
   public final String getBestLocationKey() {
      // Example: with no auto-connect key and cached downloads of 10, 25 and 25, the first 25
      // wins, because the comparison is strict. Items with a download of 0 or less are never
      // picked.
      String key = this.prefs.getAutoConnectLocationKey();
      if(key == null) {
         List<LocationDataItem> candidates = this.cachedLocations;
         LocationDataItem best;
         if(candidates == null) {
            best = null;
         } else {
            best = null;
            for(LocationDataItem item : candidates) {
               if((best == null ? 0.0F : best.getDownload()) < item.getDownload()) {
                  best = item;
               }
            }
         }

         if(best == null) {
            key = null;
         } else {
            key = best.getKey();
         }

         // getCurrentLocationKey never returns null, so this method yields null only if the stored
         // auto-connect key is null-free but absent, which is ruled out above.
         if(key == null) {
            key = this.getCurrentLocationKey();
         }
      }

      return key;
   }

   public final String getCurrentLocationKey() {
      com.treefrogapps.multipreferences.MultiPreferences store = this.prefs.getPrefs();
      LocationDataItem best = null;
      // Order of lookup: the stored key, then the fastest cached item's key, then "" when there
      // are no cached items or the best item has a null key.
      String key = store.getString("currentLocationKey", null);
      if(key == null) {
         List<LocationDataItem> candidates = this.cachedLocations;
         if(candidates != null) {
            for(LocationDataItem item : candidates) {
               if((best == null ? 0.0F : best.getDownload()) < item.getDownload()) {
                  best = item;
               }
            }
         }

         if(best != null) {
            key = best.getKey();
            if(key != null) {
               return key;
            }
         }

         key = "";
      }

      return key;
   }

   public final void loadLocations() {
      // When the backend is not running, getIp(false) is requested first. Its subscription goes
      // into tokenDisposable, so refreshLocations waits until it finishes.
      if(this.statusHelper.isBackendRunning()) {
         this.fetchStatus();
      } else {
         this.tokenDisposable = this.networkManager.getIp(false).subscribe(new AccessTokenSubscriber(this), new VpnConfigLoadErrorHandler(this));
      }

   }

   @SuppressLint("CheckResult")
   public final void refreshLocations(boolean force) {
      // A new request starts only when no other request is running
      Disposable locationsTask = this.locationsDisposable;
      if(locationsTask == null || locationsTask.isDisposed()) {
         Disposable statusTask = this.statusDisposable;
         if(statusTask == null || statusTask.isDisposed()) {
            Disposable tokenTask = this.tokenDisposable;
            if(tokenTask == null || tokenTask.isDisposed()) {
               // A non-forced call with locations already loaded starts no locations request. It
               // only finishes the missing step: the token, then the best-location list, and
               // otherwise it just notifies.
               if(!force && this.locations != null) {
                  if(this.accessToken == null) {
                     this.loadLocations();
                  } else if(this.cachedLocations == null) {
                     this.fetchStatus();
                  } else {
                     this.notifyLocationsUpdated();
                  }

                  return;
               }

               // The request runs on the io scheduler. LocationCacheSource wraps it under the
               // given cache name, and the results are delivered on the Android main thread.
               Observable request = this.networkManager.apiService.getLocations(MyApplication.Companion.getBaseUrl() + "v2/locations").subscribeOn(Schedulers.io());
               LocationCacheSource source = new LocationCacheSource<>(request, "LocationResponseItemV2");
               Observable withOffline = Observable.create(source);
               Observable observed = withOffline.observeOn(AndroidSchedulers.mainThread());
               this.locationsDisposable = observed.subscribe(new LocationResponseHandler(this), new LocationRefreshErrorHandler(this));
               return;
            }
         }
      }

      // A request is still running. A non-forced call with all data present notifies right away
      // instead of starting anything.
      if(!force && this.locations != null && this.accessToken != null && this.cachedLocations != null) {
         this.notifyLocationsUpdated();
      }

   }

   public final void removeListener(LocationRepository.LocationListener l) {
      this.listeners.remove(l);
   }

   public final void saveAutoConnectLocation(LocationDataItem location) {
      com.treefrogapps.multipreferences.MultiPreferences store = this.prefs.getPrefs();
      String key = location.getKey();
      // A null key, hostname or title is stored as "", so these three preferences are always
      // written, one at a time.
      store.setString("autoConnectLocationKey", key == null ? "" : key);
      store = this.prefs.getPrefs();
      String hostname = location.getHostname();
      store.setString("autoConnectLocationServerName", hostname == null ? "" : hostname);
      store = this.prefs.getPrefs();
      String title = location.getTitle();
      store.setString("autoConnectLocationName", title != null ? title : "");
   }

   /**
    * Callbacks run synchronously inside the notify methods, in the order the listeners were
    * registered.
    */
   public interface LocationListener {
      void onLocationsFailed();

      void onLocationsUpdated();
   }
}
