package app.vpn.events;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.melnetec.vpn.model.response.ConfigDnsResponseDataItem;
import com.melnetec.vpn.model.response.ConfigDnsResponseItem;
import com.melnetec.vpn.model.response.WireGuardConfigResponseDataItem;
import com.melnetec.vpn.model.response.WireGuardConfigResponseItem;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.config.BadConfigException;
import com.wireguard.config.ParseException;
import com.wireguard.crypto.KeyFormatException;

import i.a.a.d.y;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.regex.Pattern;

/* Builds the WireGuard config from the server responses and starts the tunnel. */
public final class WireGuardConfigApplier implements j.a.q.b {
    public final /* synthetic */ WireGuardService service;
    public final /* synthetic */ WireGuardConfigResponseItem configItem;

    public WireGuardConfigApplier(WireGuardService wireGuardService, WireGuardConfigResponseItem wireGuardConfigResponseItem) {
        this.service = wireGuardService;
        this.configItem = wireGuardConfigResponseItem;
    }

    @Override // j.a.q.b
    public final void a(Object obj) throws BadConfigException {
        WireGuardService wireGuardService = this.service;
        WireGuardConfigResponseItem wireGuardConfigResponseItem = this.configItem;
        ConfigDnsResponseItem configDnsResponseItem = (ConfigDnsResponseItem) obj;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
        Intrinsics.e(wireGuardService, "this$0");
        y.g("Finish getting Wireguard Dns with success");
        y.g("Parse WG config");
        WireGuardConfigResponseDataItem data = wireGuardConfigResponseItem.getData();
        ConfigDnsResponseDataItem dnsData = configDnsResponseItem.getData();
        BadConfigException.b interfaceSection = BadConfigException.b.INTERFACE;
        BadConfigException.b peerSection = BadConfigException.b.PEER;
        e.n.b.f_2.b interfaceBuilder = new e.n.b.f_2.b();
        interfaceBuilder.b(data.getInterface().getAddress());
        y.g("parseAddresses");
        wireGuardService.applyAppRules(interfaceBuilder, false);
        y.g("parsePrivateKey");
        String privateKey = wireGuardService.getPrefs().getStorage().getString("wireGuardPrivateKey", null);
        if (privateKey == null) {
            privateKey = "";
        }
        try {
            interfaceBuilder.e_4 = new e.n.c.c(e.n.c.b.c(privateKey));
            e.n.b.g_2.b peerBuilder = new e.n.b.g_2.b();
            y.g("parseAllowedIPs");
            peerBuilder.b(data.getPeer().getAllowedIPs());
            y.g("parseEndpoint");
            String endpoint = data.getPeer().getEndpoint();
            try {
                peerBuilder.b_3 = new k.a.a<>(e.n.b.d.a(endpoint));
                y.g("parsePublicKey");
                String publicKey = data.getPeer().getPublicKey();
                try {
                    peerBuilder.e_4 = e.n.c.b.c(publicKey);
                    e.n.b.g_2 peer = peerBuilder.a();
                    Object endpointValue = peer.b_3.b;
                    if (endpointValue == null) {
                        throw new NoSuchElementException("No value present");
                    }
                    String host = ((e.n.b.d) endpointValue).c_3;
                    Intrinsics.d(host, "peer.endpoint.get().host");
                    wireGuardService.publicIp = host;
                    y.g("mPublicIp");
                    e.n.b.b.b_2 configBuilder = new e.n.b.b.b_2();
                    configBuilder.b = interfaceBuilder.a();
                    y.g("Add peer");
                    configBuilder.a.add(peer);
                    y.g("Set peerPublicKey");
                    wireGuardService.peerPublicKey = peer.e_4;
                    y.g("Start WG VPN");
                    if (configBuilder.b == null) {
                        throw new IllegalArgumentException("An [Interface] section is required");
                    }
                    e.n.b.b config = new e.n.b.b(configBuilder, null);
                    Intrinsics.d(config, "builder.build()");
                    y.g("Start WG VPN: prepare");
                    if (VpnService.prepare(wireGuardService) != null) {
                        wireGuardService.stopWithError();
                        return;
                    }
                    y.g("Start WG VPN: openTun");
                    y.g("Start WG VPN: exitFromKillSwitch");
                    wireGuardService.closeTunnel();
                    y.g("Start WG VPN: buildTun");
                    VpnService.Builder builder = wireGuardService.createBuilder(config, dnsData);
                    if (wireGuardService.wgHandle != -1) {
                        y.g("Close old connection");
                        GoBackend.wgTurnOff(wireGuardService.wgHandle);
                        wireGuardService.wgHandle = -1;
                    }
                    y.g("Start WG VPN: establish");
                    ParcelFileDescriptor tunnel = builder.establish();
                    if (tunnel == null) {
                        y.g("Start WG VPN: tun == null -> error");
                        wireGuardService.stopWithError();
                    } else {
                        try {
                            y.g("Start WG VPN: Build config");
                            String userspaceConfig = config.a();
                            Intrinsics.d(userspaceConfig, "config.toWgUserspaceString()");
                            y.g("Start WG VPN: wgTurnOn");
                            wireGuardService.wgHandle = GoBackend.wgTurnOn("wireguard", tunnel.detachFd(), userspaceConfig);
                        } catch (Throwable th) {
                            j.a.p.c.E(tunnel, th);
                            throw th;
                        }
                        j.a.p.c.E(tunnel, null);
                        if (wireGuardService.wgHandle < 0) {
                            wireGuardService.stopWithError();
                            return;
                        }
                        y.g("Start WG VPN: protect wgGetSocketV4");
                        wireGuardService.protect(GoBackend.wgGetSocketV4(wireGuardService.wgHandle));
                        y.g("Start WG VPN: protect wgGetSocketV6");
                        wireGuardService.protect(GoBackend.wgGetSocketV6(wireGuardService.wgHandle));
                        wireGuardService.lastConnectTime = System.currentTimeMillis();
                        y.g("Start WG VPN: startUpdatingStatistic");
                        (wireGuardService.timer = new Timer()).scheduleAtFixedRate(new StatisticsTimerTask(wireGuardService), 0L, 1000L);
                        j.a.p.c.Z0(wireGuardService.coroutineScope, null, null, new InitialStatisticsCoroutine(wireGuardService, null), 3, null);
                        y.g("Start WG VPN: getIp");
                        wireGuardService.disposables.c(wireGuardService.getNetworkManager().getIp(true).f(NoOpStringConsumer.INSTANCE, StackTracePrinter.INSTANCE));
                    }
                } catch (KeyFormatException ex) {
                    throw new BadConfigException(peerSection, BadConfigException.a.PUBLIC_KEY, ex);
                }
            } catch (ParseException ex) {
                throw new BadConfigException(peerSection, BadConfigException.a.ENDPOINT, ex);
            }
        } catch (KeyFormatException ex) {
            throw new BadConfigException(interfaceSection, BadConfigException.a.PRIVATE_KEY, ex);
        }
    }
}
