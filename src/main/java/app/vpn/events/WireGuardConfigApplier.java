/*
 * Turns two responses into a running tunnel: the WireGuard config response captured at
 * construction and the DNS response received in accept. accept builds an Interface from the
 * response addresses, the app rules and the private key held in storage, and a Peer from the
 * allowed IPs, endpoint and public key, then joins them into a Config. It then checks VPN consent,
 * closes the previous tunnel, establishes the TUN interface, hands its descriptor and the
 * userspace config to the Go backend, protects the backend sockets and starts per-second
 * statistics. Failures end in stopWithError or in a BadConfigException.
 */
package app.vpn.events;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.melnetec.vpn.model.response.ConfigDnsResponseDataItem;
import com.melnetec.vpn.model.response.ConfigDnsResponseItem;
import com.melnetec.vpn.model.response.WireGuardConfigResponseDataItem;
import com.melnetec.vpn.model.response.WireGuardConfigResponseItem;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;
import com.wireguard.android.backend.GoBackendStandIn;
import com.wireguard.config.BadConfigException;
import com.wireguard.config.ParseException;
import com.wireguard.crypto.KeyFormatException;

import de.blinkt.openvpn.core.VpnStatus;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.regex.Pattern;

/* Builds the WireGuard config from the server responses and starts the tunnel. */
public final class WireGuardConfigApplier implements io.reactivex.functions.Consumer {
    public final /* synthetic */ WireGuardService service;
    /**
     * Supplies the addresses, allowed IPs, endpoint and public key; the DNS settings come from the
     * object passed to accept.
     */
    public final /* synthetic */ WireGuardConfigResponseItem configItem;

    public WireGuardConfigApplier(WireGuardService wireGuardService, WireGuardConfigResponseItem wireGuardConfigResponseItem) {
        this.service = wireGuardService;
        this.configItem = wireGuardConfigResponseItem;
    }

    /**
     * Runs on the main thread because of the observeOn in WireGuardDnsFetcher. A
     * BadConfigException thrown here is caught by RxJava's lambda observer and passed to the
     * subscription's error consumer.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws BadConfigException {
        WireGuardService wireGuardService = this.service;
        WireGuardConfigResponseItem wireGuardConfigResponseItem = this.configItem;
        ConfigDnsResponseItem configDnsResponseItem = (ConfigDnsResponseItem) obj;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
        Intrinsics.checkNotNullParameter(wireGuardService, "this$0");
        VpnStatus.logInfo("Finish getting Wireguard Dns with success");
        VpnStatus.logInfo("Parse WG config");
        WireGuardConfigResponseDataItem data = wireGuardConfigResponseItem.getData();
        ConfigDnsResponseDataItem dnsData = configDnsResponseItem.getData();
        BadConfigException.Section interfaceSection = BadConfigException.Section.INTERFACE;
        BadConfigException.Section peerSection = BadConfigException.Section.PEER;
        com.wireguard.config.Interface.Builder interfaceBuilder = new com.wireguard.config.Interface.Builder();
        interfaceBuilder.parseAddresses(data.getInterface().getAddress());
        VpnStatus.logInfo("parseAddresses");
        wireGuardService.applyAppRules(interfaceBuilder, false);
        VpnStatus.logInfo("parsePrivateKey");
        // The key is read from storage under wireGuardPrivateKey, where
        // WireGuardCredentialsHandler writes it. A missing key is replaced by an empty string
        // before parsing, and a key-format failure is reported as an interface PRIVATE_KEY error.
        String privateKey = wireGuardService.getPrefs().getStorage().getString("wireGuardPrivateKey", null);
        if (privateKey == null) {
            privateKey = "";
        }
        // The nested try blocks tie each parse step to its own error location: private key, then
        // endpoint, then public key. The inner catches rethrow BadConfigException, which the outer
        // KeyFormatException catch does not match, so each error keeps its location.
        try {
            interfaceBuilder.setKeyPair(new com.wireguard.crypto.KeyPair(com.wireguard.crypto.Key.fromBase64(privateKey)));
            com.wireguard.config.Peer.Builder peerBuilder = new com.wireguard.config.Peer.Builder();
            VpnStatus.logInfo("parseAllowedIPs");
            peerBuilder.parseAllowedIPs(data.getPeer().getAllowedIPs());
            VpnStatus.logInfo("parseEndpoint");
            String endpoint = data.getPeer().getEndpoint();
            try {
                peerBuilder.setEndpoint(com.wireguard.config.InetEndpoint.parse(endpoint));
                VpnStatus.logInfo("parsePublicKey");
                String publicKey = data.getPeer().getPublicKey();
                try {
                    peerBuilder.setPublicKey(com.wireguard.crypto.Key.fromBase64(publicKey));
                    com.wireguard.config.Peer peer = peerBuilder.build();
                    // The peer must carry an endpoint; without one this throws
                    // NoSuchElementException, as Optional.get would.
                    Object endpointValue = peer.getEndpoint().orElse(null);
                    if (endpointValue == null) {
                        throw new NoSuchElementException("No value present");
                    }
                    String host = ((com.wireguard.config.InetEndpoint) endpointValue).getHost();
                    Intrinsics.checkNotNullExpressionValue(host, "peer.endpoint.get().host");
                    // The host part of the peer endpoint becomes the service's public IP.
                    wireGuardService.publicIp = host;
                    VpnStatus.logInfo("mPublicIp");
                    com.wireguard.config.Config.Builder configBuilder = new com.wireguard.config.Config.Builder();
                    configBuilder.setInterface(interfaceBuilder.build());
                    VpnStatus.logInfo("Add peer");
                    configBuilder.addPeer(peer);
                    VpnStatus.logInfo("Set peerPublicKey");
                    wireGuardService.peerPublicKey = peer.getPublicKey();
                    VpnStatus.logInfo("Start WG VPN");
                    com.wireguard.config.Config config = configBuilder.build();
                    Intrinsics.checkNotNullExpressionValue(config, "builder.build()");
                    VpnStatus.logInfo("Start WG VPN: prepare");
                    // prepare returns a non-null Intent when VPN permission has not been granted;
                    // the service then stops with an error and builds nothing.
                    if (VpnService.prepare(wireGuardService) != null) {
                        wireGuardService.stopWithError();
                        return;
                    }
                    VpnStatus.logInfo("Start WG VPN: openTun");
                    VpnStatus.logInfo("Start WG VPN: exitFromKillSwitch");
                    wireGuardService.closeTunnel();
                    VpnStatus.logInfo("Start WG VPN: buildTun");
                    VpnService.Builder builder = wireGuardService.createBuilder(config, dnsData);
                    // A wgHandle of -1 means no backend tunnel. An old tunnel is turned off and
                    // reset before establish, so it is not left running beside the new one.
                    if (wireGuardService.wgHandle != -1) {
                        VpnStatus.logInfo("Close old connection");
                        GoBackendStandIn.wgTurnOff(wireGuardService.wgHandle);
                        wireGuardService.wgHandle = -1;
                    }
                    VpnStatus.logInfo("Start WG VPN: establish");
                    // establish returns null when the app is not prepared or its permission was
                    // revoked; that case also stops with an error.
                    ParcelFileDescriptor tunnel = builder.establish();
                    if (tunnel == null) {
                        VpnStatus.logInfo("Start WG VPN: tun == null -> error");
                        wireGuardService.stopWithError();
                    } else {
                        try {
                            VpnStatus.logInfo("Start WG VPN: Build config");
                            String userspaceConfig = config.toWgUserspaceString();
                            Intrinsics.checkNotNullExpressionValue(userspaceConfig, "config.toWgUserspaceString()");
                            VpnStatus.logInfo("Start WG VPN: wgTurnOn");
                            // detachFd hands the raw descriptor to the backend, which then owns
                            // it. The ParcelFileDescriptor no longer refers to that descriptor, so
                            // closing it, either on failure or just below, leaves the backend's
                            // descriptor open.
                            wireGuardService.wgHandle = GoBackendStandIn.wgTurnOn("wireguard", tunnel.detachFd(), userspaceConfig);
                        } catch (Throwable th) {
                            kotlin.io.CloseableKt.closeFinally(tunnel, th);
                            throw th;
                        }
                        kotlin.io.CloseableKt.closeFinally(tunnel, null);
                        // A negative handle from wgTurnOn means the backend failed to start.
                        if (wireGuardService.wgHandle < 0) {
                            wireGuardService.stopWithError();
                            return;
                        }
                        VpnStatus.logInfo("Start WG VPN: protect wgGetSocketV4");
                        // Protecting the backend's IPv4 and IPv6 sockets keeps the encrypted
                        // traffic out of the tunnel it carries.
                        wireGuardService.protect(GoBackendStandIn.wgGetSocketV4(wireGuardService.wgHandle));
                        VpnStatus.logInfo("Start WG VPN: protect wgGetSocketV6");
                        wireGuardService.protect(GoBackendStandIn.wgGetSocketV6(wireGuardService.wgHandle));
                        wireGuardService.lastConnectTime = System.currentTimeMillis();
                        VpnStatus.logInfo("Start WG VPN: startUpdatingStatistic");
                        (wireGuardService.timer = new Timer()).scheduleAtFixedRate(new StatisticsTimerTask(wireGuardService), 0L, 1000L);
                        // This one-off launch on the service's scope is separate from the
                        // per-second timer.
                        kotlinx.coroutines.BuildersKt.launch(wireGuardService.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InitialStatisticsCoroutine(wireGuardService, null));
                        VpnStatus.logInfo("Start WG VPN: getIp");
                        // The IP lookup's result is discarded and its error printed. Adding the
                        // subscription to disposables lets the service dispose of it together with
                        // its other subscriptions.
                        wireGuardService.disposables.add(wireGuardService.getNetworkManager().getIp(true).subscribe(NoOpStringConsumer.INSTANCE, StackTracePrinter.INSTANCE));
                    }
                } catch (KeyFormatException ex) {
                    throw new BadConfigException(peerSection, BadConfigException.Location.PUBLIC_KEY, ex);
                }
            } catch (ParseException ex) {
                throw new BadConfigException(peerSection, BadConfigException.Location.ENDPOINT, ex);
            }
        } catch (KeyFormatException ex) {
            throw new BadConfigException(interfaceSection, BadConfigException.Location.PRIVATE_KEY, ex);
        }
    }
}
