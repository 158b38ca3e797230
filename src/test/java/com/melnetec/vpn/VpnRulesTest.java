/*
 * Robolectric tests for the rules that connecting relies on: which backend VpnManager picks for
 * each protocol setting, Auto's fallback to OpenVPN after a state sequence, which item
 * VpnConfigHandler keeps from a multi-config answer, and how WireGuardService maps errors to
 * VpnEvents states. Preferences and managers come from the application's component. Service starts
 * are observed by draining the shadow application's started-service queue.
 */
package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import app.data.AppPrefs;
import app.data.VpnConfigHandler;
import app.data.VpnProfileHelper;
import app.di.AppComponent;
import app.vpn.connection.VpnManager;
import app.vpn.events.VpnEvents;

import com.melnetec.vpn.model.response.OpenVpnConfigResponse;
import com.melnetec.vpn.model.response.OpenVpnConfigResponseItem;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import de.blinkt.openvpn.core.OpenVPNService;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import retrofit2.HttpException;
import retrofit2.Response;

/** The rules that connecting rests on: backend by protocol, Auto's fallback, the OpenVPN config choice, WireGuard's error states. */
@RunWith(RobolectricTestRunner.class)
public class VpnRulesTest {

    /**
     * The cast gives access to settings, vpnManager and vpnProfileHelper.
     */
    private static AppComponent component() {
        return (AppComponent) MyApplication.getInstance().getComponent();
    }

    /**
     * Consumes queued service starts until one matches, so any non-matching starts before it are
     * lost to later calls; returns null once the queue is empty.
     */
    private static Intent nextServiceStart(Application app, Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Because && binds tighter than ||, this matches either a start of cls with no action,
            // or any START_VPN start when cls is WireGuardService.
            if (intent.getComponent().getClassName().equals(cls.getName()) && intent.getAction() == null
                    || "START_VPN".equals(intent.getAction()) && cls == WireGuardService.class) {
                return intent;
            }
        }
        return null;
    }

    /** 0 Auto and 3 WireGuard use WireGuard, 1 UDP and 2 TCP OpenVPN; Auto falls back to OpenVPN when WireGuard reconnects. */
    @Test
    public void backendByProtocolAndAutoFallback() {
        AppDriver.server();
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs prefs = component().settings.get();
        VpnManager manager = component().vpnManager.get();
        prefs.getPrefs().setBoolean("isWeBlockOnLoadedFromServer", true);
        // Each connect(false) must make the active backend WireGuard for protocols 0 and 3, and
        // OpenVPN for 1 and 2.
        for (int protocol = 0; protocol <= 3; protocol++) {
            prefs.getPrefs().setInt("currentProtocolType", protocol);
            manager.connect(false);
            boolean wireGuard = protocol == 0 || protocol == 3;
            assertSame("protocol " + protocol, wireGuard ? manager.wireGuardBackend : manager.openVpnBackend, manager.getActiveBackend());
        }
        // Empties the queue so the nextServiceStart calls below only see starts caused by the
        // state updates.
        while (shadowOf(app).getNextStartedService() != null) {
            // the starts of the connects above
        }
        prefs.getPrefs().setInt("currentProtocolType", 3);
        // The same 1-then-5 state sequence must start no OpenVPN service under protocol 3. Under
        // Auto (0), it must start one whose PROTOCOL_TYPE extra is 4.
        VpnEvents.updateState(1);
        VpnEvents.updateState(5);
        assertNull(nextServiceStart(app, OpenVPNService.class));
        prefs.getPrefs().setInt("currentProtocolType", 0);
        VpnEvents.updateState(1);
        VpnEvents.updateState(5);
        Intent fallback = nextServiceStart(app, OpenVPNService.class);
        assertEquals(4, fallback.getIntExtra("de.blinkt.openvpn.PROTOCOL_TYPE", -1));
    }

    private static String config(String host, String proto) {
        // Flags 0 is Base64.DEFAULT. The host goes into the remote line, so mServerName later
        // shows which item was parsed.
        return Base64.encodeToString(("client\ndev tun\nproto " + proto + "\nremote " + host + " 1194\n").getBytes(), 0);
    }

    /** v3/vpn/config answers several configs: version 25 on port 1184 for UDP, 1185 for TCP. */
    @Test
    public void openVpnConfigByVersionAndPort() {
        AppPrefs prefs = component().settings.get();
        VpnProfileHelper helper = component().vpnProfileHelper.get();
        // For protocol 1, the handler must skip old.example, which shares port 1184 but has
        // version 24, and take udp.example. For protocol 2, it must take tcp.example on 1185.
        OpenVpnConfigResponse answer = new OpenVpnConfigResponse("success", Arrays.asList(
                new OpenVpnConfigResponseItem(24, "1184", config("old.example", "udp")),
                new OpenVpnConfigResponseItem(25, "1185", config("tcp.example", "tcp-client")),
                new OpenVpnConfigResponseItem(25, "1184", config("udp.example", "udp"))));
        new VpnConfigHandler(1, helper, "de1.example").accept(answer);
        assertEquals("1184", prefs.getPrefs().getString("remoteVpnConfigPort", ""));
        assertEquals("udp.example", helper.activeProfile().mConnections[0].mServerName);
        new VpnConfigHandler(2, helper, "de1.example").accept(answer);
        assertEquals("1185", prefs.getPrefs().getString("remoteVpnConfigPort", ""));
        assertEquals("tcp.example", helper.activeProfile().mConnections[0].mServerName);
        // The hostname passed to the handler is stored, not the one in the config's remote line.
        assertEquals("de1.example", prefs.getPrefs().getString("remoteVpnConfigHostname", ""));
    }

    /** WireGuard connect errors: AccountExpired -> 8, InvalidWireguardIp -> 7, anything else -> 4. */
    @Test
    public void wireGuardErrorStates() {
        // The service is only created, not started; handleError is called directly.
        WireGuardService service = Robolectric.buildService(WireGuardService.class).create().get();
        String[] codes = {"AccountExpired", "InvalidWireguardIp", "DeviceLimit"};
        int[] states = {8, 7, 4};
        for (int i = 0; i < codes.length; i++) {
            // Every case is a 403 JSON error body in which only errorCode changes. DeviceLimit has
            // no state of its own, so it must give 4.
            String json = "{\"result\":\"error\",\"errorCode\":\"" + codes[i] + "\",\"errorMessage\":\"x\"}";
            service.handleError(new HttpException(Response.error(403, ResponseBody.create(json, MediaType.get("application/json")))));
            assertEquals(codes[i], states[i], VpnEvents.state);
            // Resets the state so each assertion sees only the current error's result.
            VpnEvents.updateState(0);
        }
        // A non-HTTP failure also gives 4, and afterwards wgHandle must be -1.
        service.handleError(new IOException("no route"));
        assertEquals(4, VpnEvents.state);
        assertTrue(service.wgHandle == -1);
    }
}
