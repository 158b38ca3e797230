package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.data.AppPrefs;
import app.data.VpnProfileHelper;
import app.di.AppComponent;
import app.vpn.connection.VpnManager;
import app.vpn.events.VpnEvents;
import app.vpn.events.WireGuardConfigApplier;

import com.melnetec.vpn.model.response.ConfigDnsResponseDataItem;
import com.melnetec.vpn.model.response.ConfigDnsResponseItem;
import com.melnetec.vpn.model.response.WireGuardConfigResponseDataItem;
import com.melnetec.vpn.model.response.WireGuardConfigResponseItem;
import com.melnetec.vpn.model.response.WireGuardInterfaceItem;
import com.melnetec.vpn.model.response.WireGuardPeerItem;
import com.melnetec.vpn.shadows.ShadowTunDescriptor;
import com.melnetec.vpn.shadows.ShadowVpnServiceBuilder;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;
import com.wireguard.crypto.KeyPair;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.StringReader;

/** J18/J19: the WireGuard service with the tunnel stand-in, and the OpenVPN stand-in through VpnManager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class})
public class VpnFlowTest {

    private static AppComponent component() {
        return (AppComponent) MyApplication.getInstance().getComponent();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void wireGuardConfigStartsTheTunnelAndStops() throws Exception {
        AppPrefs prefs = component().settings.get();
        // the VPN permission was granted (J4)
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        KeyPair client = new KeyPair();
        KeyPair server = new KeyPair();
        prefs.getStorage().putString("wireGuardPrivateKey", client.getPrivateKey().toBase64());
        ServiceController<WireGuardService> controller = Robolectric.buildService(WireGuardService.class).create();
        WireGuardService service = controller.get();
        service.setConnecting(true);

        WireGuardConfigResponseItem config = new WireGuardConfigResponseItem(new WireGuardConfigResponseDataItem(
                new WireGuardInterfaceItem("10.64.0.2/32", "10.255.0.1", client.getPrivateKey().toBase64()),
                new WireGuardPeerItem("0.0.0.0/0", "198.51.100.7:51820", server.getPublicKey().toBase64())));
        new WireGuardConfigApplier(service, config)
                .accept(new ConfigDnsResponseItem(new ConfigDnsResponseDataItem("10.255.0.1", "10.255.0.2", "10.255.0.4")));

        assertTrue(service.wgHandle >= 0);
        assertEquals("198.51.100.7", service.publicIp);
        waitFor(() -> VpnEvents.state == 2);
        assertEquals(2, VpnEvents.state);

        service.onStartCommand(new Intent().setAction("STOP_VPN"), 0, 2);
        waitFor(() -> VpnEvents.state == 0);
        assertEquals(0, VpnEvents.state);
        assertEquals(-1, service.wgHandle);
    }

    @Test
    public void openVpnProfileConnectsAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        VpnManager manager = component().viewModelFactory.get();
        VpnProfileHelper helper = component().subscriptionRepository.get();
        helper.loadProfile("PROFILE", new StringReader("client\ndev tun\nproto tcp-client\nremote de1.example.net 1185\n"));
        assertNotNull(helper.activeProfile());
        assertEquals("de1.example.net", helper.activeProfile().mConnections[0].mServerName);

        ServiceController<OpenVPNService> controller = Robolectric.buildService(OpenVPNService.class,
                new Intent(app, OpenVPNService.class)).create();
        controller.startCommand(0, 1);
        waitFor(() -> manager.getState() == 2);
        assertTrue(VpnStatus.isVPNActive());
        assertEquals(2, manager.getState());

        controller.withIntent(new Intent(app, OpenVPNService.class).setAction("de.blinkt.openvpn.STOP_KILLSWITCH")).startCommand(0, 2);
        waitFor(() -> manager.getState() == 0);
        assertEquals(0, manager.getState());
    }
}
