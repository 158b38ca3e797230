package com.melnetec.vpn;

import app.vpn.events.VpnEvents;
import org.robolectric.android.controller.ComponentController;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.di.HttpClientFactory;

import com.melnetec.apistub.ApiServer;
import com.melnetec.v2.R;
import com.melnetec.vpn.util.WeWidgetProvider;
import com.melnetec.vpn.shadows.PlayStoreStandIn;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import de.blinkt.openvpn.core.OpenVPNService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android does under Robolectric: MyApplication (created by Robolectric from the
 * manifest), then the LAUNCHER activity, then each activity the app starts, against the local API
 * stand-in (stubs/server) that the setting melnetec.api points the app at.
 */
public class AppDriver {

    /**
     * One server per JVM, kept across tests. server() creates it on first use.
     */
    public static ApiServer server;
    /** The app's services by class, created once as Android would; bindServices registers the bound ones. */
    public static final Map<Class<?>, ServiceController<?>> services = new HashMap<>();

    public final Application app = ApplicationProvider.getApplicationContext();
    public Activity current;
    public PlayStoreStandIn play;
    public final List<Activity> history = new ArrayList<>();
    /** The controller of each activity in history, at the same place (a recreated activity keeps its controller). */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** The last activity of another app (Android's own, such as the VPN permission dialog) that the app started. */
    private Intent outside;
    /** The home screen's widget of the app (-1: none placed). */
    private int widget = -1;
    /** Also runs the services the app starts and pauses/resumes the activity under a new one (the VPN jobs). */
    public boolean followServices;

    /** The activities and services an earlier test (or driver) left running. */
    private static final List<ComponentController<?, ?>> earlier = new ArrayList<>();

    {
        // Every new driver ends the earlier process first. A second driver in the same test
        // therefore ends the first one's activities and services too.
        endEarlierProcess();
    }

    /** A new app process: the earlier one's activities and services end, and their timers, observers and listeners with them. */
    static void endEarlierProcess() {
        // Services end together with the activities. Both lists are then emptied, so the next
        // process starts with none.
        earlier.addAll(services.values());
        for (ComponentController<?, ?> component : earlier) {
            try {
                component.destroy();
            } catch (RuntimeException alreadyGone) {
                // its window went with the earlier test
            }
        }
        earlier.clear();
        services.clear();
        // A fresh EventBus default instance, so subscribers from ended activities get no events
        // from the new process.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // -1: no VPN state known yet.
        VpnEvents.state = -1;
        VpnEvents.listeners.clear();
        VpnEvents.observers.clear();
        // OpenVPN's VpnStatus keeps its listeners and last level in static fields, which outlive
        // the process here. The new process starts with none registered and not connected.
        for (String field : new String[]{"stateListener", "byteCountListener"}) {
            ((java.util.Vector<?>) org.robolectric.util.ReflectionHelpers.getStaticField(de.blinkt.openvpn.core.VpnStatus.class, field)).clear();
        }
        org.robolectric.util.ReflectionHelpers.setStaticField(de.blinkt.openvpn.core.VpnStatus.class, "mLastLevel",
                de.blinkt.openvpn.core.ConnectionStatus.LEVEL_NOTCONNECTED);
        // nor the earlier activities' theme delegates, which a new night mode would recreate
        org.robolectric.util.ReflectionHelpers.<java.util.Collection<?>>getStaticField(androidx.appcompat.app.AppCompatDelegate.class, "sActivityDelegates").clear();
        // nor OpenVPN profiles: a "PROFILE" of the same host and protocol would skip v3/vpn/config
        org.robolectric.util.ReflectionHelpers.setStaticField(de.blinkt.openvpn.core.ProfileManager.class, "instance", null);
    }

    public static ApiServer server() {
        if (server == null) {
            server = new ApiServer();
            // Port 0 lets the system pick a free port, which getPort() reports.
            server.start(0);
        }
        // Set on every call, not only at creation, so a test that starts from an existing server
        // still points the app at it. The port stays the same for the whole JVM.
        System.setProperty("melnetec.api", "https://127.0.0.1:" + server.getPort() + "/");
        // The app's HTTPS client is given this server's certificate so it accepts the connection
        // to 127.0.0.1.
        HttpClientFactory.serverCertificate = server.getCertificate();
        return server;
    }

    /** Makes the device an Android TV: a television's landscape screen and resources, and UiModeManager reports UI_MODE_TYPE_TELEVISION. */
    public AppDriver tv() {
        // The leading "+" adds these qualifiers to the current ones instead of replacing them.
        org.robolectric.RuntimeEnvironment.setQualifiers("+w960dp-h540dp-land-television");
        shadowOf((android.app.UiModeManager) app.getSystemService(android.content.Context.UI_MODE_SERVICE))
                .setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
        // Android creates the manifest's providers as the process starts, Robolectric only when one is queried:
        // FirebaseInitProvider starts FirebaseApp (the TV's push token when ADM is absent)
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        }
        return this;
    }

    /** Makes the device a tablet: the "sw600dp" resources (R.integer.device_type 1). */
    public AppDriver tablet() {
        org.robolectric.RuntimeEnvironment.setQualifiers("+sw600dp");
        return this;
    }

    /** Places the app's widget on the home screen; screen() then shows its texts. */
    public AppDriver addWidget() {
        // The server is up and melnetec.api set before the widget provider first runs.
        server();
        // The id is kept for screen(); it stays -1 until this runs.
        widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeWidgetProvider.class, R.layout.widget_vpn);
        return this;
    }

    /** Starts the launcher activity and follows the app until it settles. */
    public AppDriver launch() {
        server();
        play = PlayStoreStandIn.install(app);
        // as on a phone, the app is not the mock-location app until the user picks it in developer settings
        mockLocation(android.app.AppOpsManager.MODE_ERRORED);
        // Registered before the first activity, which binds the services as the app starts.
        bindServices(app);
        // -Dshortcut=<id>: the launcher starts that shortcut's intent instead
        return open(System.getProperty("shortcut") == null ? launcher() : shortcut(System.getProperty("shortcut")));
    }

    /** The launcher's intent that opens the app. */
    public Intent launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // open() takes the class from the component, so the launcher activity is resolved here.
        intent.setComponent(app.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        return intent;
    }

    /** The device restarts: what the app ran ends, its notifications with it; Android sends BOOT_COMPLETED to the app's receivers in a new process. */
    public AppDriver boot() {
        // Each activity finishes; the following settle destroys them through followActivities.
        history.forEach(Activity::finish);
        app.onCreate(); // the new process (TestProcessApplication ends the earlier one), with its own settings provider
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The new process needs its own service instances and binders.
        bindServices(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Gives the boot receivers, and what they start, 3 s.
        return settle(3000);
    }

    /** The intent of the app's launcher shortcut of that id, read from its res/xml/shortcuts.xml as the launcher does. */
    public Intent shortcut(String id) {
        String ns = "http://schemas.android.com/apk/res/android";
        String shortcut = null;
        try (android.content.res.XmlResourceParser xml = app.getResources().getXml(com.melnetec.v2.R.xml.shortcuts)) {
            for (int event = xml.next(); event != xml.END_DOCUMENT; event = xml.next()) {
                if (event == xml.START_TAG && xml.getName().equals("shortcut")) {
                    // Remembers the id of the shortcut being read, so only an intent tag inside
                    // the asked shortcut matches. The first such intent wins.
                    shortcut = xml.getAttributeValue(ns, "shortcutId");
                } else if (event == xml.START_TAG && xml.getName().equals("intent") && id.equals(shortcut)) {
                    // Only the action and target class are read; data and extras in the XML are
                    // not carried over.
                    return new Intent(xml.getAttributeValue(ns, "action")).setClassName(
                            xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"));
                }
            }
        } catch (java.io.IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
        // No shortcut has that id, or that shortcut has no intent tag.
        throw new IllegalArgumentException("no shortcut " + id);
    }

    /**
     * Answers the app's bindService calls with its real services, as Android would. WireGuardService's
     * construction creates VpnManager, which binds both services at once, so OpenVPN's binder is
     * registered first and WireGuard's for the binds after it.
     */
    public static void bindServices(Application app) {
        Intent openVpn = new Intent(app, OpenVPNService.class).setAction("de.blinkt.openvpn.START_SERVICE");
        Intent wireGuard = new Intent(app, WireGuardService.class);
        ServiceController<OpenVPNService> openVpnService = Robolectric.buildService(OpenVPNService.class, new Intent(openVpn));
        // The binder is registered before create(), so a bind made during creation finds it.
        shadowOf(app).setComponentNameAndServiceForBindService(openVpn.getComponent(), openVpnService.get().onBind(openVpn));
        ServiceController<WireGuardService> wireGuardService = Robolectric.buildService(WireGuardService.class, new Intent(wireGuard));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(wireGuard, wireGuard.getComponent(),
                wireGuardService.get().onBind(wireGuard));
        openVpnService.create();
        wireGuardService.create();
        // VpnManager bound WireGuardService while it was being built, before its binder was registered: deliver it now
        ((app.di.AppComponent) MyApplication.getInstance().getComponent()).vpnManager.get().wireGuardBackend
                .setBinder((WireGuardService.LocalBinder) wireGuardService.get().onBind(wireGuard));
        // Kept in services so startServices never ends them and endEarlierProcess does.
        services.put(OpenVPNService.class, openVpnService);
        services.put(WireGuardService.class, wireGuardService);
    }

    /**
     * Ends each service the app stopped (not the VPN services it binds), then runs onStartCommand for each
     * service it started (bindService's intents are not starts).
     */
    public void startServices() {
        Intent intent;
        // Stops are handled before starts, so a service stopped and started again in one pass is
        // destroyed and built anew.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            String cls = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            // The two VPN services live as long as the process; a stop request never destroys them
            // here.
            if (!cls.equals(OpenVPNService.class.getName()) && !cls.equals(WireGuardService.class.getName())) {
                services.keySet().stream().filter(type -> type.getName().equals(cls)).findFirst()
                        .ifPresent(type -> services.remove(type).destroy());
            }
        }
        // and each that stopped itself
        for (Class<?> type : new ArrayList<>(services.keySet())) {
            if (type != OpenVPNService.class && type != WireGuardService.class && shadowOf((android.app.Service) services.get(type).get()).isStoppedBySelf()) {
                services.remove(type).destroy();
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String cls = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            // Bind intents show up among the started ones: OpenVPN's by its action, WireGuard's by
            // having no action.
            boolean bind = "de.blinkt.openvpn.START_SERVICE".equals(intent.getAction())
                    || intent.getAction() == null && cls.equals(WireGuardService.class.getName());
            // Services of other packages are not run.
            if (bind || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(cls);
                // A running service gets onStartCommand again on the same instance, as Android
                // does; a new service is created first. The start id is always 1.
                services.computeIfAbsent(type, t -> Robolectric.buildService(type).create()).withIntent(intent).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public AppDriver open(Intent intent) {
        return open(intent, current);
    }

    /** Opens the activity the intent names over top, the activity that started it (Splash, finishing as it starts Main). */
    private AppDriver open(Intent intent, Activity top) {
        // frames wait for the clock (settle moves it), so a looping spinner cannot hold Robolectric's idle() forever
        org.robolectric.shadows.ShadowChoreographer.setPaused(followServices);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // the manifest's launch mode: a singleTop activity on top takes the intent
            if (top == current && current != null && current.getClass() == cls && !current.isFinishing() && app.getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
                controllerOf(current).newIntent(intent);
                return settle(1500);
            }
            // the activity under the new one is paused, as Android does
            if (followServices && current != null && !current.isFinishing()) {
                // Only when following services; otherwise the activity underneath stays resumed,
                // as Robolectric left it.
                controllerOf(current).pause();
            }
            // setup() runs create, start and resume, and makes the activity visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            // Listed in earlier so the next process destroys it.
            earlier.add(controller);
            current = controller.get();
            history.add(current);
            show(current);
        } catch (ClassNotFoundException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // settle may open a further activity in turn, so this can run longer than 3 s.
        return settle(3000);
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        // controllers and history are parallel lists. An activity missing from history gives index
        // -1 and an exception.
        return controllers.get(history.indexOf(activity));
    }

    private void show(Activity activity) {
        // the first frame attaches the views to the window (with paused frames it waits for the clock)
        if (followServices) {
            shadowOf(Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
        }
        // Robolectric leaves the window invisible to its views, which stops their animations
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Robolectric's Interpolator never ends a scroll bar fade, so a faded scroll bar would redraw forever
        View decor = activity.getWindow().getDecorView();
        keepScrollBars(decor);
        // Applied again on each layout pass, because views added later need it too.
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> keepScrollBars(decor));
    }

    /**
     * As Android does: a finished activity is destroyed and uncovers the one under it, which gets its result
     * when it was started for one; a recreated activity (a new theme) takes its old one's place.
     */
    private void followActivities() {
        for (int i = 0; i < history.size(); i++) {
            Activity activity = history.get(i);
            // After a recreate the controller holds a new instance, which takes the old one's
            // place at the same index.
            if (controllers.get(i).get() != activity) {
                history.set(i, controllers.get(i).get());
                if (activity == current) {
                    current = history.get(i);
                } else if (followServices) {
                    controllers.get(i).pause(); // Robolectric resumes it; it is under the current one
                }
                show(history.get(i));
            } else if (activity.isFinishing() && !activity.isDestroyed()) {
                // Only an activity that is not yet destroyed is closed, so each is closed once.
                controllers.get(i).close();
            }
        }
        Activity finished = current;
        // Walks down from the top to the first activity not finishing. If every one is finishing,
        // current is set back below, and screen() reports the home screen once it is destroyed.
        for (int i = history.size() - 1; current.isFinishing() && i >= 0; i--) {
            current = history.get(i);
        }
        if (current != finished && !current.isFinishing()) {
            // Robolectric's private record of the intents started for a result.
            Map<Intent.FilterComparison, ?> requests = ReflectionHelpers.getField(
                    shadowOf(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap");
            Object request = requests.get(new Intent.FilterComparison(finished.getIntent()));
            // A request code of -1 marks a plain startActivity, which gets no result.
            if (request != null && (int) ReflectionHelpers.getField(request, "requestCode") >= 0) {
                shadowOf(current).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            if (followServices) {
                controllerOf(current).resume();
            }
        } else {
            current = finished;
        }
    }

    /** Runs the main looper (its clock with it) while background work goes on, opening each activity the app starts. */
    public AppDriver settle(long millis) {
        org.robolectric.shadows.ShadowChoreographer.setPaused(followServices);
        // Wall time, not the looper clock: settle(1500) lasts about 1.5 s of real time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (followServices) {
                // the tasks due now (bounded: an animation that ends at once and restarts would hold the clock), then 20 ms on
                for (int n = 0; n < 500 && !shadowOf(Looper.getMainLooper()).isIdle(); n++) {
                    try {
                        shadowOf(Looper.getMainLooper()).runOneTask();
                    } catch (NullPointerException e) {
                        // Robolectric's recreate (a new theme) focuses the new activity before its first frame,
                        // which comes with the clock here: followActivities shows it
                        if (!e.getStackTrace()[1].getMethodName().equals("windowFocusChanged")) {
                            throw e;
                        }
                    }
                }
                // The clock moves 20 ms per round, so delays posted by the app come due.
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(20));
                // Started and stopped services are followed on every round.
                startServices();
            } else {
                // Without following services, idleFor runs the due tasks and moves the clock 20
                // ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            fireDueAlarms();
            // Taken before followActivities changes current, so a start opens over the activity
            // that was on screen when it was issued.
            Activity top = current;
            followActivities();
            // the newest start comes first; the ones under it are not shown
            Intent next = shadowOf(app).getNextStartedActivity();
            while (shadowOf(app).peekNextStartedActivity() != null) {
                shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                // Returns at once because open settles again, so one settle may span several
                // activities.
                return open(next, top);
            } else if (next != null) {
                // Another app's activity, such as the VPN dialog, is kept for allow().
                outside = next;
            }
            try {
                // Real time for background threads, such as the app's calls to the server.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /** The alarms whose time has come go off: a wall-clock one by the time the app reads (Robolectric's auto-schedule reads it as elapsed time). */
    private void fireDueAlarms() {
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Types 0 and 1 (RTC_WAKEUP, RTC) are wall-clock, and 2 and 3 are elapsed-realtime. Due
        // alarms fire in order until the next one lies in the future.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm; (alarm = alarms.peekNextScheduledAlarm()) != null
                && alarm.getTriggerAtMs() <= (alarm.getType() <= android.app.AlarmManager.RTC
                ? System.currentTimeMillis() : android.os.SystemClock.elapsedRealtime()); ) {
            alarms.fireAlarm(alarm);
        }
    }

    /** Waits until the given activity class is on screen. */
    public AppDriver until(Class<? extends Activity> cls, long millis) {
        return until(() -> cls.isInstance(current), millis);
    }

    /** Runs the app until the condition holds, or the time is up. */
    public AppDriver until(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Checked before each 100 ms settle. On timeout it returns without failing, so callers
        // must assert.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(100);
        }
        return this;
    }

    /** The user allows the Android screen that the activity on screen opened: the permissions it asks for, developer settings (the mock-location app), else the VPN dialog. */
    public AppDriver allow() {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        // Only when some asked permission is not yet granted; otherwise it falls through to
        // developer settings or the VPN dialog.
        if (request != null && java.util.Arrays.stream(request.requestedPermissions).anyMatch(p -> app.checkSelfPermission(p) != 0)) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // A zeroed int array reads as PERMISSION_GRANTED (0) for every permission.
            current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        } else if (outside != null && "android.settings.APPLICATION_DEVELOPMENT_SETTINGS".equals(outside.getAction())) {
            // developer settings: the user picks the app as the mock-location app and comes back
            mockLocation(android.app.AppOpsManager.MODE_ALLOWED);
            outside = null;
            // Coming back from settings, the activity pauses, stops, restarts and resumes, so
            // onRestart and onResume see the new mode.
            controllers.get(history.indexOf(current)).pause().stop().restart().resume();
        } else {
            // VpnService.prepare() then returns null, meaning the VPN is already allowed; the
            // result goes to the activity that asked.
            org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
            shadowOf(current).receiveResult(outside, Activity.RESULT_OK, null);
        }
        return settle(2000);
    }

    private void mockLocation(int mode) {
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_MOCK_LOCATION, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    /** The device joins this Wi-Fi network (null: back to mobile data). */
    public AppDriver wifi(String name) {
        network(name == null ? NetworkCapabilities.TRANSPORT_CELLULAR : NetworkCapabilities.TRANSPORT_WIFI, name);
        return settle(1000);
    }

    /** The device's network, a transport (-1: none) and on Wi-Fi its name, as Android reports it and tells the app. */
    public static void network(int transport, String ssid) {
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any transport other than Wi-Fi is reported as mobile.
        int type = transport == NetworkCapabilities.TRANSPORT_WIFI ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        // A transport of -1 leaves no active network.
        shadowOf(connectivity).setActiveNetworkInfo(transport < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        if (transport >= 0) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transport);
            // Capabilities attach to the network just made active, so this must follow
            // setActiveNetworkInfo.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        }
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid != null) {
            shadowOf(info).setSSID(ssid);
        }
        // Without an SSID, Wi-Fi reads as disconnected.
        shadowOf(info).setSupplicantState(ssid == null ? SupplicantState.DISCONNECTED : SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Registered callbacks hear of the change directly, and the two broadcasts below reach
        // receivers that listen for them.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (transport < 0) {
                callback.onLost(null);
            } else {
                callback.onAvailable(connectivity.getActiveNetwork());
            }
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /** Swipes the shown pager on to its next page. */
    public AppDriver swipe() {
        ViewPager pager = (ViewPager) find(v -> v instanceof ViewPager);
        // No bound check: past the last page, ViewPager stays on the last.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        return settle(1000);
    }

    /** The Back key: the activity on screen handles it; once it finishes, Android destroys it. */
    public AppDriver back() {
        current.onBackPressed();
        return settle(1000);
    }

    /** Clicks the shown view with this id (the topmost window's first). */
    public AppDriver click(int id) {
        find(v -> v.getId() == id).performClick();
        return settle(1500);
    }

    /**
     * Clicks what shows this text: a view (or the clickable one around it), a dialog's button, a text link
     * (a ClickableSpan over that text), the topmost window's first.
     */
    public AppDriver tap(String text) {
        // A link matches on its span's text. A plain label matches only when it, or a view around
        // it, is clickable. Case is ignored.
        View view = find(v -> v instanceof TextView && (link((TextView) v, text) != null
                || text.equalsIgnoreCase(shown((TextView) v)) && clickable(v) != null));
        // A link is clicked through its span, not through the view.
        ClickableSpan link = link((TextView) view, text);
        if (link != null) {
            link.onClick(view);
        } else {
            clickable(view).performClick();
        }
        return settle(1500);
    }

    /** The view, or the one around it, that answers a click. */
    private static View clickable(View view) {
        // Null when no view up to the root listens for clicks.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static ClickableSpan link(TextView view, String text) {
        if (view.getText() instanceof Spanned) {
            Spanned spanned = (Spanned) view.getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                // The span's text is trimmed before comparing.
                if (text.equalsIgnoreCase(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().trim())) {
                    return span;
                }
            }
        }
        return null;
    }

    /** The text a person reads on the view (its transformation, such as all caps, applied). */
    private static String shown(TextView view) {
        CharSequence text = view.getText();
        if (text != null && view.getTransformationMethod() != null) {
            text = view.getTransformationMethod().getTransformation(text, view);
        }
        // Newlines become spaces, so a label wrapped over two lines matches text written on one.
        return text == null ? "" : text.toString().trim().replace('\n', ' ');
    }

    /** The first shown view that matches, the topmost window first. */
    private View find(java.util.function.Predicate<View> match) {
        List<View> windows = windows();
        // Topmost window first, so a dialog's button wins over a view with the same id beneath it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), match);
            if (found != null) {
                return found;
            }
        }
        // The message lists what the screen shows.
        throw new IllegalArgumentException("nothing such on " + screen());
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
        // A hidden view hides its whole subtree, and a parent is tested before its children.
        if (hidden(view)) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The windows on screen, bottom first: the current activity, then its dialogs and pop-ups. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>(Collections.singletonList(current.getWindow().getDecorView()));
        // Every root view in the process; only those whose context unwraps to the current activity
        // are kept.
        for (View root : ReflectionHelpers.<List<View>>getField(android.view.WindowManagerGlobal.getInstance(), "mViews")) {
            Context context = root.getContext();
            // Dialogs and pop-ups wrap the activity in context wrappers.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == current && !windows.contains(root)) {
                windows.add(root);
            }
        }
        return windows;
    }

    /** Types into the shown view, or into the first text field inside it (the app's compound fields). */
    public AppDriver type(int id, String text) {
        // No settle here: the next click or settle runs whatever the new text sets off.
        View view = find(v -> v.getId() == id);
        if (!(view instanceof EditText)) {
            // The first EditText inside, searched depth first.
            view = firstField((ViewGroup) view);
        }
        ((EditText) view).setText(text);
        return this;
    }

    /** A TV's guided step (its sign-in form): types into the edit action whose title the words begin with. */
    public AppDriver fill(String titleAndText) {
        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(
                ((FragmentActivity) current).getSupportFragmentManager());
        for (GuidedAction action : step.getActions()) {
            if (action.isDescriptionEditable() && titleAndText.startsWith(action.getTitle() + " ")) {
                action.setDescription(titleAndText.substring(action.getTitle().length() + 1));
                // The step redraws the action only when told to.
                step.notifyActionChanged(step.getActions().indexOf(action));
                return settle(300);
            }
        }
        throw new IllegalArgumentException("no field for " + titleAndText + " on " + screen());
    }

    /**
     * The phone's part of the TV's QR sign-in: this account, signed in, authorizes the code the TV shows
     * (v1/web/authorize, as ScanQRActivity does); the API stand-in's push then reaches the TV through ADM.
     */
    public AppDriver pair(String email, String password) throws java.io.IOException {
        // The code the TV shows is read as its first step's uuid.
        String uuid = ((com.melnetec.vpn.tv.activity.LoginActivity) current).getFirstStepFragment().uuid;
        // Trusts this server's certificate only, as the app does.
        okhttp3.tls.HandshakeCertificates trust = new okhttp3.tls.HandshakeCertificates.Builder()
                .addTrustedCertificate(server.getCertificate()).build();
        okhttp3.OkHttpClient phone = new okhttp3.OkHttpClient.Builder().sslSocketFactory(trust.sslSocketFactory(), trust.trustManager()).build();
        com.google.gson.JsonObject login = new com.google.gson.JsonObject();
        login.addProperty("username", email);
        login.addProperty("password", password);
        login.addProperty("device_id", "phone");
        // The phone's access token comes from data.accessToken in the answer.
        String token = com.google.gson.JsonParser.parseString(post(phone, "v1/authenticate", login, "")).getAsJsonObject()
                .getAsJsonObject("data").get("accessToken").getAsString();
        com.google.gson.JsonObject code = new com.google.gson.JsonObject();
        code.addProperty("uuid", uuid);
        post(phone, "v1/web/authorize", code, token);
        // The server's push for this TV is delivered next.
        return pushes();
    }

    /** ADM brings this TV the API stand-in's pushes for it (its registration id). */
    public AppDriver pushes() {
        // Each push's keys and values become string extras of one ADM receive broadcast to the
        // app.
        for (Map<String, String> push : server.state().takePushes(new com.amazon.device.messaging.ADM(app).getRegistrationId())) {
            Intent intent = new Intent(com.amazon.device.messaging.ADMMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName());
            push.forEach(intent::putExtra);
            app.sendBroadcast(intent);
        }
        return settle(3000);
    }

    private static String post(okhttp3.OkHttpClient client, String path, com.google.gson.JsonObject body, String token) throws java.io.IOException {
        // An empty token sends just "Bearer ", as the v1/authenticate call here does.
        okhttp3.Request request = new okhttp3.Request.Builder().url(MyApplication.getBaseUrl() + path).header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = client.newCall(request).execute()) {
            String answer = response.body().string();
            // A refused call throws with the path and the server's answer.
            if (!response.isSuccessful()) {
                throw new IllegalStateException(path + ": " + answer);
            }
            return answer;
        }
    }

    private static View firstField(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth first; null if the group holds no EditText.
            View found = child instanceof EditText ? child : child instanceof ViewGroup ? firstField((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The activity on screen and the texts a person sees on it. */
    public String screen() {
        // no activity left (a restart, the last one closed): the home screen
        StringBuilder out = new StringBuilder(current.isDestroyed() ? "[home screen]" : "[" + current.getClass().getName() + "]");
        // A destroyed current means no activity is left, so only notifications, the widget and the
        // toast are listed.
        for (View window : current.isDestroyed() ? Collections.<View>emptyList() : windows()) {
            collect(window, out);
        }
        for (Notification notification : notifications()) {
            out.append("\n  notification: ").append(line(notificationView(notification)));
        }
        if (widget >= 0) {
            out.append("\n  widget: ").append(line(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget)));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        // The latest toast stays listed even after it would have disappeared from the screen.
        if (toast != null) {
            out.append("\n  toast: ").append(toast);
        }
        return out.toString();
    }

    private static void keepScrollBars(View view) {
        // Only views that have scroll bars are changed.
        if (view.isVerticalScrollBarEnabled() || view.isHorizontalScrollBarEnabled()) {
            view.setScrollbarFadingEnabled(false);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            keepScrollBars(((ViewGroup) view).getChildAt(i));
        }
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** A notification as the shade shows it: its own layout, or its title and text; then its action buttons. */
    private View notificationView(Notification notification) {
        ViewGroup view = new android.widget.LinearLayout(app);
        if (notification.contentView != null) {
            // A custom layout is inflated first; the title and text are added after it either way.
            view.addView(notification.contentView.apply(app, view));
        }
        for (String key : new String[]{Notification.EXTRA_TITLE, Notification.EXTRA_TEXT}) {
            TextView text = new TextView(app);
            text.setText(notification.extras.getCharSequence(key));
            view.addView(text);
        }
        for (int i = 0; notification.actions != null && i < notification.actions.length; i++) {
            Notification.Action action = notification.actions[i];
            TextView button = new TextView(app);
            button.setText(action.title);
            // The button sends the action's PendingIntent, as tapping it in the shade does.
            button.setOnClickListener(v -> {
                try {
                    action.actionIntent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
            });
            view.addView(button);
        }
        return view;
    }

    /** Fires what this text names on a posted notification (a button of its layout, an action), as the system does. */
    public AppDriver notification(String text) {
        for (Notification notification : notifications()) {
            // Matched on shown text, ignoring case, and only on a clickable view.
            View button = find(notificationView(notification), v -> v instanceof TextView && text.equalsIgnoreCase(shown((TextView) v)) && v.hasOnClickListeners());
            if (button != null) {
                button.performClick();
                return settle(1500);
            }
        }
        throw new IllegalArgumentException("no notification shows " + text + " on " + screen());
    }

    /** The view's texts on one line. */
    private static String line(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        // collect() writes "\n  " before each text, so "\n  Paused\n  Resume" becomes "Paused |
        // Resume".
        return String.join(" | ", texts.toString().trim().split("\n  "));
    }

    /** Not seen: gone, invisible, transparent, or a pager's page beside the one shown. */
    private static boolean hidden(View view) {
        // Beside the shown page: with pages 1080 px wide, the second page's left is 1080, and it
        // counts as shown only while the pager's scrollX is 1080.
        return view.getVisibility() != View.VISIBLE || view.getAlpha() == 0
                || view.getParent() instanceof ViewPager && view.getLeft() != ((ViewPager) view.getParent()).getScrollX();
    }

    private static void collect(View view, StringBuilder out) {
        if (hidden(view)) {
            return;
        }
        // a switch, radio or check box shows whether it is on
        String mark = view instanceof android.widget.CompoundButton ? (((android.widget.CompoundButton) view).isChecked() ? "[on] " : "[off] ") : "";
        // A switch with no text is still listed by its mark.
        if (view instanceof TextView && (shown((TextView) view).length() > 0 || !mark.isEmpty())) {
            out.append("\n  ").append((mark + shown((TextView) view)).trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
