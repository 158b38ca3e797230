package com.melnetec.vpn;

import app.vpn.events.VpnEvents;
import org.robolectric.android.controller.ComponentController;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di.HttpClientFactory;

import com.melnetec.apistub.ApiServer;
import com.melnetec.vpn.shadows.PlayStoreStandIn;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import de.blinkt.openvpn.core.OpenVPNService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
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

    public static ApiServer server;
    /** The app's services by class, created once as Android would; bindServices registers the bound ones. */
    public static final Map<Class<?>, ServiceController<?>> services = new HashMap<>();

    public final Application app = ApplicationProvider.getApplicationContext();
    public Activity current;
    public PlayStoreStandIn play;
    public final List<Activity> history = new ArrayList<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /** Also runs the services the app starts and pauses/resumes the activity under a new one (the VPN jobs). */
    public boolean followServices;

    /** The activities and services an earlier test (or driver) left running. */
    private static final List<ComponentController<?, ?>> earlier = new ArrayList<>();

    {
        endEarlierProcess();
    }

    /** A new app process: the earlier one's activities and services end, and their timers, observers and listeners with them. */
    static void endEarlierProcess() {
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
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        VpnEvents.state = -1;
        VpnEvents.listeners.clear();
        VpnEvents.observers.clear();
        for (String field : new String[]{"stateListener", "byteCountListener"}) {
            ((java.util.Vector<?>) org.robolectric.util.ReflectionHelpers.getStaticField(de.blinkt.openvpn.core.VpnStatus.class, field)).clear();
        }
        org.robolectric.util.ReflectionHelpers.setStaticField(de.blinkt.openvpn.core.VpnStatus.class, "mLastLevel",
                de.blinkt.openvpn.core.ConnectionStatus.LEVEL_NOTCONNECTED);
        // nor OpenVPN profiles: a "PROFILE" of the same host and protocol would skip v3/vpn/config
        org.robolectric.util.ReflectionHelpers.setStaticField(de.blinkt.openvpn.core.ProfileManager.class, "instance", null);
    }

    public static ApiServer server() {
        if (server == null) {
            server = new ApiServer();
            server.start(0);
        }
        System.setProperty("melnetec.api", "https://127.0.0.1:" + server.getPort() + "/");
        HttpClientFactory.serverCertificate = server.getCertificate();
        return server;
    }

    /** Makes the device an Android TV: the "television" resources, and UiModeManager reports UI_MODE_TYPE_TELEVISION. */
    public AppDriver tv() {
        org.robolectric.RuntimeEnvironment.setQualifiers("+television");
        shadowOf((android.app.UiModeManager) app.getSystemService(android.content.Context.UI_MODE_SERVICE))
                .setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
        // Android creates the manifest's providers as the process starts, Robolectric only when one is queried:
        // FirebaseInitProvider starts FirebaseApp (the TV's push token when ADM is absent)
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        }
        return this;
    }

    /** Starts the launcher activity and follows the app until it settles. */
    public AppDriver launch() {
        server();
        play = PlayStoreStandIn.install(app);
        bindServices(app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        intent.setComponent(app.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        // -Dshortcut=<id>: the launcher starts that shortcut's intent instead
        return open(System.getProperty("shortcut") == null ? intent : shortcut(System.getProperty("shortcut")));
    }

    /** The intent of the app's launcher shortcut of that id, read from its res/xml/shortcuts.xml as the launcher does. */
    public Intent shortcut(String id) {
        String ns = "http://schemas.android.com/apk/res/android";
        String shortcut = null;
        try (android.content.res.XmlResourceParser xml = app.getResources().getXml(com.melnetec.v2.R.xml.shortcuts)) {
            for (int event = xml.next(); event != xml.END_DOCUMENT; event = xml.next()) {
                if (event == xml.START_TAG && xml.getName().equals("shortcut")) {
                    shortcut = xml.getAttributeValue(ns, "shortcutId");
                } else if (event == xml.START_TAG && xml.getName().equals("intent") && id.equals(shortcut)) {
                    return new Intent(xml.getAttributeValue(ns, "action")).setClassName(
                            xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"));
                }
            }
        } catch (java.io.IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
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
        shadowOf(app).setComponentNameAndServiceForBindService(openVpn.getComponent(), openVpnService.get().onBind(openVpn));
        ServiceController<WireGuardService> wireGuardService = Robolectric.buildService(WireGuardService.class, new Intent(wireGuard));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(wireGuard, wireGuard.getComponent(),
                wireGuardService.get().onBind(wireGuard));
        openVpnService.create();
        wireGuardService.create();
        // VpnManager bound WireGuardService while it was being built, before its binder was registered: deliver it now
        ((app.di.AppComponent) MyApplication.getInstance().getComponent()).viewModelFactory.get().wireGuardBackend
                .setBinder((WireGuardService.LocalBinder) wireGuardService.get().onBind(wireGuard));
        services.put(OpenVPNService.class, openVpnService);
        services.put(WireGuardService.class, wireGuardService);
    }

    /** Runs onStartCommand for each service the app started (bindService's intents are not starts). */
    public void startServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String cls = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            boolean bind = "de.blinkt.openvpn.START_SERVICE".equals(intent.getAction())
                    || intent.getAction() == null && cls.equals(WireGuardService.class.getName());
            if (bind || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(cls);
                services.computeIfAbsent(type, t -> Robolectric.buildService(type).create()).withIntent(intent).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public AppDriver open(Intent intent) {
        // frames wait for the clock (settle moves it), so a looping spinner cannot hold Robolectric's idle() forever
        org.robolectric.shadows.ShadowChoreographer.setPaused(followServices);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // the activity under the new one is paused, as Android does
            if (followServices && current != null && !current.isFinishing()) {
                controllers.get(current).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.put(controller.get(), controller);
            earlier.add(controller);
            current = controller.get();
            // the first frame attaches the views to the window (with paused frames it waits for the clock)
            if (followServices) {
                shadowOf(Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
            }
            // Robolectric leaves the window invisible to its views, which stops their animations
            current.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
            // Robolectric's Interpolator never ends a scroll bar fade, so a faded scroll bar would redraw forever
            View decor = current.getWindow().getDecorView();
            keepScrollBars(decor);
            decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> keepScrollBars(decor));
            history.add(current);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle(3000);
    }

    /** Runs the main looper (its clock with it) while background work goes on, opening each activity the app starts. */
    public AppDriver settle(long millis) {
        org.robolectric.shadows.ShadowChoreographer.setPaused(followServices);
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (followServices) {
                // the tasks due now (bounded: an animation that ends at once and restarts would hold the clock), then 20 ms on
                for (int n = 0; n < 500 && !shadowOf(Looper.getMainLooper()).isIdle(); n++) {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(20));
                startServices();
                // a finished activity uncovers the one under it
                for (int i = history.size() - 1; current.isFinishing() && i >= 0; i--) {
                    if (!history.get(i).isFinishing()) {
                        current = history.get(i);
                        controllers.get(current).resume();
                    }
                }
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            // the newest start comes first; the ones under it are not shown
            Intent next = shadowOf(app).getNextStartedActivity();
            while (shadowOf(app).peekNextStartedActivity() != null) {
                shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                return open(next);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /** Waits until the given activity class is on screen. */
    public AppDriver until(Class<? extends Activity> cls, long millis) {
        return until(() -> cls.isInstance(current), millis);
    }

    /** Runs the app until the condition holds, or the time is up. */
    public AppDriver until(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(100);
        }
        return this;
    }

    /** The Back key: the activity on screen handles it; once it finishes, Android destroys it. */
    public AppDriver back() {
        Activity leaving = current;
        leaving.onBackPressed();
        if (leaving.isFinishing()) {
            controllers.get(leaving).pause().stop().destroy();
        }
        return settle(1000);
    }

    public AppDriver click(int id) {
        current.findViewById(id).performClick();
        return settle(1500);
    }

    /** Types into the view, or into the first text field inside it (the app's compound fields). */
    public AppDriver type(int id, String text) {
        View view = current.findViewById(id);
        if (!(view instanceof EditText)) {
            view = firstField((ViewGroup) view);
        }
        ((EditText) view).setText(text);
        return this;
    }

    private static View firstField(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof EditText ? child : child instanceof ViewGroup ? firstField((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The activity on screen and the texts a person sees on it. */
    public String screen() {
        StringBuilder out = new StringBuilder("[" + current.getClass().getName() + "]");
        collect(current.getWindow().getDecorView(), out);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.append("\n  toast: ").append(toast);
        }
        return out.toString();
    }

    private static void keepScrollBars(View view) {
        if (view.isVerticalScrollBarEnabled() || view.isHorizontalScrollBarEnabled()) {
            view.setScrollbarFadingEnabled(false);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            keepScrollBars(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append("\n  ").append(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
