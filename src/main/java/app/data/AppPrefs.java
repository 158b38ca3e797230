/*
 * Typed getters and setters over one MultiPreferences store named "MelneTec", reached through a
 * content resolver and opened lazily by getPrefs() on first use. Strings are saved with null
 * turned into "", so a key that was set to null reads back as "" rather than the getter's null
 * default; getCurrentTimerEnd treats both the same. Sets and lists are saved as JSON array strings
 * and parsed back in stored order, with JSON failures rethrown unchecked through sneakyThrow. Two
 * setters do more than store: setAccessToken broadcasts a widget update and setHelpImproveEnabled
 * drives Crashlytics.
 */
package app.data;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melnetec.vpn.wifi.list.WifiNetworkItem;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.treefrogapps.multipreferences.MultiPreferences;
import com.treefrogapps.multipreferences.MultiProvider;
import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.util.WeWidgetProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Each call reads or writes the store directly; nothing is cached here except the store handle
 * itself.
 */
public final class AppPrefs {
   /**
    * Supplies the content resolver and sends the widget broadcast.
    */
   public final Context context;
   /**
    * Null until the first getPrefs() call, so go through getPrefs() rather than reading it
    * directly.
    */
   public MultiPreferences prefs;

   public AppPrefs(Context mContext) {
      this.context = mContext;
   }

   public final String getAccessToken() {
      return this.getPrefs().getString("accessToken", null);
   }

   public final String getAutoConnectLocationKey() {
      return this.getPrefs().getString("autoConnectLocationKey", null);
   }

   public final String getAutoConnectLocationName() {
      return this.getPrefs().getString("autoConnectLocationName", null);
   }

   public final String getAutoConnectLocationServerName() {
      return this.getPrefs().getString("autoConnectLocationServerName", null);
   }

   /**
    * 0 when never set; getAutoConnectDetailsText maps the values 0 to 3.
    */
   public final int getAutoConnectType() {
      return this.getPrefs().getInt("autoConnectType", 0);
   }

   /**
    * Maps the stored type to a summary string resource: 1 gives on_cellular, 2 on_wifi and 3
    * always, while 0 and any other value, say 7, fall through to off.
    */
   public final int getAutoConnectDetailsText() {
      int type = this.getAutoConnectType();
      int textRes = R.string.auto_connect_details_off;
      if(type != 0) {
         if(type != 1) {
            if(type != 2) {
               if(type == 3) {
                  textRes = R.string.auto_connect_details_always;
               }
            } else {
               textRes = R.string.auto_connect_details_on_wifi;
            }
         } else {
            textRes = R.string.auto_connect_details_on_cellular;
         }
      }

      return textRes;
   }

   public final String getCurrentProfileHostname() {
      return this.getPrefs().getString("currentProfileHostname", null);
   }

   public final int getCurrentProtocolType() {
      return this.getPrefs().getInt("currentProtocolType", 0);
   }

   public final String getCurrentTimerEndDate() {
      return this.getPrefs().getString("currentTimerEndDate", null);
   }

   /**
    * Turns the stored milliseconds string into a Date, or returns null when the value is missing
    * or empty; for example "60000" gives one minute past the epoch. A non-numeric value makes
    * Long.parseLong throw NumberFormatException.
    */
   public final Date getCurrentTimerEnd() {
      String value = this.getCurrentTimerEndDate();
      // Covers both an unset key and the "" that setCurrentTimerEndDate(null) stores.
      if(value == null) {
         value = "";
      }

      if(value.length() == 0) {
         return null;
      } else {
         Date date = new Date();
         date.setTime(Long.parseLong(value));
         return date;
      }
   }

   public final String getCustomPrimaryDns() {
      return this.getPrefs().getString("customPrimaryDns", null);
   }

   public final String getCustomSecondaryDns() {
      return this.getPrefs().getString("customSecondaryDns", null);
   }

   /**
    * -100 is the value when the key was never written.
    */
   public final int getDarkMode() {
      return this.getPrefs().getInt("darkMode", -100);
   }

   /**
    * The int is boxed, so the result is never null; it is -1 when no duration was saved.
    */
   public final Integer getLastSelectedPauseDuration() {
      return this.getPrefs().getInt("lastSelectedPauseDuration", -1);
   }

   /**
    * Creates the store on the first call and returns the same instance afterwards.
    */
   public final MultiPreferences getPrefs() {
      if(this.prefs == null) {
         this.prefs = new MultiPreferences("MelneTec", this.context.getContentResolver());
      }

      return this.prefs;
   }

   /**
    * Each call wraps the shared store in a new Storage, so keys written through it are the same
    * ones these getters read.
    */
   public final Storage getStorage() {
      return new Storage(this.getPrefs());
   }

   public final Storage getPreferences() {
      return this.getStorage();
   }

   /**
    * getAutoConnectMode and setAutoConnectMode read and write the same autoConnectType key as the
    * Type methods.
    */
   public final int getAutoConnectMode() {
      return this.getAutoConnectType();
   }

   public final void setAutoConnectMode(int mode) {
      this.setAutoConnectType(mode);
   }

   /**
    * Parses the stored JSON array into a LinkedHashSet, keeping stored order and dropping repeated
    * keys; the "[]" default gives an empty set.
    */
   public final LinkedHashSet<String> getRecentLocationKeys() {
      try {
         JSONArray array = new JSONArray(this.getPrefs().getString("recentLocationKeysSet", "[]"));
         LinkedHashSet<String> keys = new LinkedHashSet<>();
         int length = array.length();
         if(length > 0) {
            int index = 0;

            // Walks indexes 0 to length-1; with length 3 it reads 0, 1 and 2, then stops when next
            // reaches 3.
            while(true) {
               int next = index + 1;
               keys.add(array.getString(index));
               if(next >= length) {
                  break;
               }

               index = next;
            }
         }

         return keys;
      } catch (Throwable error) {
         // A malformed string surfaces as the original JSONException, thrown unchecked.
         throw sneakyThrow(error);
      }
   }

   public final String getRefreshToken() {
      return this.getPrefs().getString("refreshToken", null);
   }

   public final String getRemoteVpnConfig() {
      return this.getPrefs().getString("remoteVpnConfig", null);
   }

   public final String getWireGuardPublicKey() {
      return this.getPrefs().getString("wireGuardPublicKey", null);
   }

   public final boolean isConnectOnBootOn() {
      return this.getPrefs().getBoolean("isConnectOnBootOn", false);
   }

   public final boolean isConnectOnStartOn() {
      return this.getPrefs().getBoolean("isConnectOnStartOn", false);
   }

   public final boolean isLocalNetworkOn() {
      return this.getPrefs().getBoolean("isLocalNetworkOn", false);
   }

   public final boolean isShowSystemApps() {
      return this.getPrefs().getBoolean("showSystemApps", false);
   }

   /**
    * Uses the same parsing as getRecentLocationKeys under the "splitApps" key, and the set keeps
    * the saved order.
    */
   public final Set<String> getSplitApps() {
      try {
         JSONArray array = new JSONArray(this.getPrefs().getString("splitApps", "[]"));
         Set<String> apps = new LinkedHashSet<>();
         int length = array.length();
         if(length > 0) {
            int index = 0;

            while(true) {
               int next = index + 1;
               String app = array.getString(index);
               apps.add(app);
               if(next >= length) {
                  break;
               }

               index = next;
            }
         }

         return apps;
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   public final int getSplitType() {
      return this.getPrefs().getInt("splitType", 0);
   }

   public final boolean isSpoofingEnabled() {
      return this.getPrefs().getBoolean("spoofingEnable", false);
   }

   /**
    * Only network names are stored, so each item is rebuilt from its name with true as the second
    * constructor argument; duplicates are kept, unlike in the set-based getters.
    */
   public final List<WifiNetworkItem> getTrustedWifiNetworks() {
      try {
         JSONArray array = new JSONArray(this.getPrefs().getString("trustedWifiNetworks", "[]"));
         ArrayList<WifiNetworkItem> networks = new ArrayList<>();
         int length = array.length();
         if(length > 0) {
            int index = 0;

            while(true) {
               int next = index + 1;
               String networkName = array.getString(index);
               networks.add(new WifiNetworkItem(networkName, true));
               if(next >= length) {
                  break;
               }

               index = next;
            }
         }

         return networks;
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   public final boolean isVpnKillOn() {
      return this.getPrefs().getBoolean("isVpnKillOn", false);
   }

   public final String getUserLastLocationLatitude() {
      return this.getPrefs().getString("userLastLocationLatitude", null);
   }

   public final String getUserLastLocationLongitude() {
      return this.getPrefs().getString("userLastLocationLongitude", null);
   }

   public final boolean isWeBlockOn() {
      return this.getPrefs().getBoolean("isWeBlockOn", false);
   }

   public final void setAggressiveV6BlockingOn(boolean enabled) {
      this.getPrefs().setBoolean("isAggressiveV6BlockingOn", enabled);
   }

   public final void setAutoConnectType(int type) {
      this.getPrefs().setInt("autoConnectType", type);
   }

   /**
    * The string setters from here on store "" for null, so the matching getters return ""
    * afterwards instead of their null default.
    */
   public final void setCurrentLocationKey(String key) {
      MultiPreferences store = this.getPrefs();
      String value = key;
      if(key == null) {
         value = "";
      }

      store.setString("currentLocationKey", value);
   }

   public final void setCurrentProfileHostname(String hostname) {
      MultiPreferences store = this.getPrefs();
      String value = hostname;
      if(hostname == null) {
         value = "";
      }

      store.setString("currentProfileHostname", value);
   }

   public final void setCurrentProfileTitle(String title) {
      MultiPreferences store = this.getPrefs();
      String value = title;
      if(title == null) {
         value = "";
      }

      store.setString("currentProfileTitle", value);
   }

   public final void setCurrentTimerEndDate(String endDate) {
      MultiPreferences store = this.getPrefs();
      String value = endDate;
      if(endDate == null) {
         value = "";
      }

      store.setString("currentTimerEndDate", value);
   }

   public final void setCustomDnsOn(boolean enabled) {
      this.getPrefs().setBoolean("isCustomDnsOn", enabled);
   }

   public final void setPauseActive(boolean active) {
      this.getPrefs().setBoolean("pauseActive", active);
   }

   /**
    * A null set saves "[]", which getRecentLocationKeys reads back as an empty set; the set's
    * iteration order becomes the stored order.
    */
   public final void setRecentLocationKeys(LinkedHashSet<String> keys) {
      JSONArray array = new JSONArray();
      if(keys != null) {
         Iterator<String> iterator = keys.iterator();

         while(iterator.hasNext()) {
            array.put(iterator.next());
         }
      }

      this.getPrefs().setString("recentLocationKeysSet", array.toString());
   }

   public final void setRefreshToken(String token) {
      MultiPreferences store = this.getPrefs();
      String value = token;
      if(token == null) {
         value = "";
      }

      store.setString("refreshToken", value);
   }

   public final void setRemoteVpnConfigPort(String port) {
      MultiPreferences store = this.getPrefs();
      String value = port;
      if(port == null) {
         value = "";
      }

      store.setString("remoteVpnConfigPort", value);
   }

   public final void setShowSystemApps(boolean show) {
      this.getPrefs().setBoolean("showSystemApps", show);
   }

   public final void setSplitType(int type) {
      this.getPrefs().setInt("splitType", type);
   }

   public final void setSpoofingEnabled(boolean enabled) {
      this.getPrefs().setBoolean("spoofingEnable", enabled);
   }

   public final void setWeBlockOn(boolean enabled) {
      this.getPrefs().setBoolean("isWeBlockOn", enabled);
   }

   /**
    * Deletes through the content resolver on the provider URI built for the MelneTec store,
    * without going through the MultiPreferences setters.
    */
   public final void clear() {
      this.getPrefs().resolver.delete(MultiProvider.createQueryUri("MelneTec", "", 5), null, null);
   }

   public final void setAccessToken(String token) {
      MultiPreferences store = this.getPrefs();
      String value = token;
      if(token == null) {
         value = "";
      }

      store.setString("accessToken", value);
      // Only a non-empty token triggers the broadcast; null or "" just overwrites the stored
      // value.
      if(!TextUtils.isEmpty(token)) {
         // Lets the home screen widgets refresh their state after sign-in
         Context context = this.context;
         // The widget ids are looked up through the application instance, while the intent is
         // built and sent with this.context.
         AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(MyApplication.Companion.getInstance());
         ComponentName thisWidget = new ComponentName(MyApplication.Companion.getInstance(), WeWidgetProvider.class);
         int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
         Intent intent = new Intent(context, WeWidgetProvider.class);
         intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
         // The intent carries every id returned for WeWidgetProvider, so the update addresses all
         // of them.
         intent.putExtra("appWidgetIds", appWidgetIds);
         intent.putExtra("EXTRA_UPDATE_STATE", 3);
         context.sendBroadcast(intent);
      }

   }

   public final void setHelpImproveEnabled(boolean enabled) {
      this.getPrefs().setBoolean("isHelpImproveEnabled", enabled);
      // Turning the option on first deletes reports not yet sent, and collection then follows the
      // flag; turning it off only disables collection.
      if(enabled) {
         FirebaseCrashlytics.getInstance().deleteUnsentReports();
      }

      FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
   }

   /**
    * The list must not be null; only networkName is saved, in list order, so
    * getTrustedWifiNetworks rebuilds items from names alone.
    */
   public final void setTrustedWifiNetworks(List<WifiNetworkItem> value) {
      JSONArray array = new JSONArray();
      Iterator<WifiNetworkItem> iterator = value.iterator();

      while(iterator.hasNext()) {
         array.put(iterator.next().networkName);
      }

      this.getPrefs().setString("trustedWifiNetworks", array.toString());
   }

   // Raw access to the preference keys
   public static final class Storage {
      /**
       * Shared with the owning AppPrefs, so writes made here show up in its getters.
       */
      private final MultiPreferences prefs;

      /**
       * Package-private, so code outside app.data obtains a Storage through getStorage().
       */
      Storage(MultiPreferences prefs) {
         this.prefs = prefs;
      }

      /**
       * Each accessor forwards key and default unchanged; unlike the AppPrefs setters, putString
       * passes null through rather than replacing it with "".
       */
      public final boolean getBoolean(String key, boolean defaultValue) {
         return this.prefs.getBoolean(key, defaultValue);
      }

      public final String getString(String key, String defaultValue) {
         return this.prefs.getString(key, defaultValue);
      }

      public final void putBoolean(String key, boolean value) {
         this.prefs.setBoolean(key, value);
      }

      public final void putString(String key, String value) {
         this.prefs.setString(key, value);
      }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original throwable leaves unchanged. Callers write
      // throw sneakyThrow(e) with T inferred as RuntimeException, and the declared return value is
      // never actually produced.
      throw (T) thrown;
   }
}
