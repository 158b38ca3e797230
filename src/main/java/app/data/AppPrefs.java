package app.data;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melnetec.vpn.wifi.list.WifiNetworkItem;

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

public final class AppPrefs {
   public final Context context;
   public e.m.a.a prefs;

   public AppPrefs(Context mContext) {
      this.context = mContext;
   }

   public final String getAccessToken() {
      return this.getPrefs().c("accessToken", null);
   }

   public final String getAutoConnectLocationKey() {
      return this.getPrefs().c("autoConnectLocationKey", null);
   }

   public final String getAutoConnectLocationName() {
      return this.getPrefs().c("autoConnectLocationName", null);
   }

   public final String getAutoConnectLocationServerName() {
      return this.getPrefs().c("autoConnectLocationServerName", null);
   }

   public final int getAutoConnectType() {
      return this.getPrefs().b("autoConnectType", 0);
   }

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
      return this.getPrefs().c("currentProfileHostname", null);
   }

   public final int getCurrentProtocolType() {
      return this.getPrefs().b("currentProtocolType", 0);
   }

   public final String getCurrentTimerEndDate() {
      return this.getPrefs().c("currentTimerEndDate", null);
   }

   public final Date getCurrentTimerEnd() {
      String value = this.getCurrentTimerEndDate();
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
      return this.getPrefs().c("customPrimaryDns", null);
   }

   public final String getCustomSecondaryDns() {
      return this.getPrefs().c("customSecondaryDns", null);
   }

   public final int getDarkMode() {
      return this.getPrefs().b("darkMode", -100);
   }

   public final Integer getLastSelectedPauseDuration() {
      return this.getPrefs().b("lastSelectedPauseDuration", -1);
   }

   public final e.m.a.a getPrefs() {
      if(this.prefs == null) {
         this.prefs = new e.m.a.a("MelneTec", this.context.getContentResolver());
      }

      return this.prefs;
   }

   public final LinkedHashSet<String> getRecentLocationKeys() {
      try {
         JSONArray array = new JSONArray(this.getPrefs().c("recentLocationKeysSet", "[]"));
         LinkedHashSet<String> keys = new LinkedHashSet<>();
         int length = array.length();
         if(length > 0) {
            int index = 0;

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
         throw sneakyThrow(error);
      }
   }

   public final String getRefreshToken() {
      return this.getPrefs().c("refreshToken", null);
   }

   public final String getRemoteVpnConfig() {
      return this.getPrefs().c("remoteVpnConfig", null);
   }

   public final String getWireGuardPublicKey() {
      return this.getPrefs().c("wireGuardPublicKey", null);
   }

   public final boolean isConnectOnBootOn() {
      return this.getPrefs().a("isConnectOnBootOn", false);
   }

   public final boolean isConnectOnStartOn() {
      return this.getPrefs().a("isConnectOnStartOn", false);
   }

   public final boolean isLocalNetworkOn() {
      return this.getPrefs().a("isLocalNetworkOn", false);
   }

   public final boolean isShowSystemApps() {
      return this.getPrefs().a("showSystemApps", false);
   }

   public final Set<String> getSplitApps() {
      try {
         JSONArray array = new JSONArray(this.getPrefs().c("splitApps", "[]"));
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
      return this.getPrefs().b("splitType", 0);
   }

   public final boolean isSpoofingEnabled() {
      return this.getPrefs().a("spoofingEnable", false);
   }

   public final List<WifiNetworkItem> getTrustedWifiNetworks() {
      try {
         JSONArray array = new JSONArray(this.getPrefs().c("trustedWifiNetworks", "[]"));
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
      return this.getPrefs().a("isVpnKillOn", false);
   }

   public final String getUserLastLocationLatitude() {
      return this.getPrefs().c("userLastLocationLatitude", null);
   }

   public final String getUserLastLocationLongitude() {
      return this.getPrefs().c("userLastLocationLongitude", null);
   }

   public final boolean isWeBlockOn() {
      return this.getPrefs().a("isWeBlockOn", false);
   }

   public final void setAggressiveV6BlockingOn(boolean enabled) {
      this.getPrefs().d("isAggressiveV6BlockingOn", enabled);
   }

   public final void setAutoConnectType(int type) {
      this.getPrefs().e("autoConnectType", type);
   }

   public final void setCurrentLocationKey(String key) {
      e.m.a.a store = this.getPrefs();
      String value = key;
      if(key == null) {
         value = "";
      }

      store.f("currentLocationKey", value);
   }

   public final void setCurrentProfileHostname(String hostname) {
      e.m.a.a store = this.getPrefs();
      String value = hostname;
      if(hostname == null) {
         value = "";
      }

      store.f("currentProfileHostname", value);
   }

   public final void setCurrentProfileTitle(String title) {
      e.m.a.a store = this.getPrefs();
      String value = title;
      if(title == null) {
         value = "";
      }

      store.f("currentProfileTitle", value);
   }

   public final void setCurrentTimerEndDate(String endDate) {
      e.m.a.a store = this.getPrefs();
      String value = endDate;
      if(endDate == null) {
         value = "";
      }

      store.f("currentTimerEndDate", value);
   }

   public final void setCustomDnsOn(boolean enabled) {
      this.getPrefs().d("isCustomDnsOn", enabled);
   }

   public final void setPauseActive(boolean active) {
      this.getPrefs().d("pauseActive", active);
   }

   public final void setRecentLocationKeys(LinkedHashSet<String> keys) {
      JSONArray array = new JSONArray();
      if(keys != null) {
         Iterator<String> iterator = keys.iterator();

         while(iterator.hasNext()) {
            array.put(iterator.next());
         }
      }

      this.getPrefs().f("recentLocationKeysSet", array.toString());
   }

   public final void setRefreshToken(String token) {
      e.m.a.a store = this.getPrefs();
      String value = token;
      if(token == null) {
         value = "";
      }

      store.f("refreshToken", value);
   }

   public final void setRemoteVpnConfigPort(String port) {
      e.m.a.a store = this.getPrefs();
      String value = port;
      if(port == null) {
         value = "";
      }

      store.f("remoteVpnConfigPort", value);
   }

   public final void setShowSystemApps(boolean show) {
      this.getPrefs().d("showSystemApps", show);
   }

   public final void setSplitType(int type) {
      this.getPrefs().e("splitType", type);
   }

   public final void setSpoofingEnabled(boolean enabled) {
      this.getPrefs().d("spoofingEnable", enabled);
   }

   public final void setWeBlockOn(boolean enabled) {
      this.getPrefs().d("isWeBlockOn", enabled);
   }

   public final void clear() {
      this.getPrefs().a.delete(MultiProvider.b("MelneTec", "", 5), null, null);
   }

   public final void setAccessToken(String token) {
      e.m.a.a store = this.getPrefs();
      String value = token;
      if(token == null) {
         value = "";
      }

      store.f("accessToken", value);
      if(!TextUtils.isEmpty(token)) {
         // Lets the home screen widgets refresh their state after sign-in
         Context context = this.context;
         AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(MyApplication.Companion.getInstance());
         ComponentName thisWidget = new ComponentName(MyApplication.Companion.getInstance(), WeWidgetProvider.class);
         int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
         Intent intent = new Intent(context, WeWidgetProvider.class);
         intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
         intent.putExtra("appWidgetIds", appWidgetIds);
         intent.putExtra("EXTRA_UPDATE_STATE", 3);
         context.sendBroadcast(intent);
      }

   }

   public final void setHelpImproveEnabled(boolean enabled) {
      this.getPrefs().d("isHelpImproveEnabled", enabled);
      if(enabled) {
         e.g.b.g.e.k.u controller = e.g.b.g.d.a().a.g;
         controller.D.b(Boolean.FALSE);
         e.g.a.c.l.d0<Void> unsentReportsTask = controller.E.a;
      }

      e.g.b.g.e.k.h0 core = e.g.b.g.d.a().a;
      Boolean collectionEnabled = enabled;
      e.g.b.g.e.k.n0 arbiter = core.c;
      synchronized(arbiter) {
         if(collectionEnabled != null) {
            arbiter.f = false;
         }

         Boolean resolved;
         if(collectionEnabled != null) {
            resolved = collectionEnabled;
         } else {
            e.g.b.c app = arbiter.b;
            app.a();
            resolved = arbiter.a(app.d);
         }

         arbiter.g = resolved;
         SharedPreferences.Editor editor = arbiter.a.edit();
         if(collectionEnabled != null) {
            editor.putBoolean("firebase_crashlytics_collection_enabled", collectionEnabled);
         } else {
            editor.remove("firebase_crashlytics_collection_enabled");
         }

         editor.commit();
         synchronized(arbiter.c) {
            if(arbiter.b()) {
               if(!arbiter.e) {
                  arbiter.d.b(null);
                  arbiter.e = true;
               }
            } else if(arbiter.e) {
               arbiter.d = new e.g.a.c.l.h<>();
               arbiter.e = false;
            }
         }
      }
   }

   public final void setTrustedWifiNetworks(List<WifiNetworkItem> value) {
      JSONArray array = new JSONArray();
      Iterator<WifiNetworkItem> iterator = value.iterator();

      while(iterator.hasNext()) {
         array.put(iterator.next().networkName);
      }

      this.getPrefs().f("trustedWifiNetworks", array.toString());
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
