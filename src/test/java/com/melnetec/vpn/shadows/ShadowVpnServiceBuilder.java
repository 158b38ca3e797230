package com.melnetec.vpn.shadows;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Robolectric's VPN system service is a null proxy, so VpnService.Builder.establish() returns null.
 * This shadow hands back a descriptor standing for the tun device, as Android does once the VPN is allowed.
 * The String overloads use libcore's InetAddress.parseNumericAddress, which the JVM lacks: they go to the
 * InetAddress overloads. Use with @Config(shadows = ShadowVpnServiceBuilder.class).
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    @RealObject
    private VpnService.Builder realBuilder;

    /** What the app put into its builders: "dns 9.9.9.9", "disallow pkg", "allow pkg" (tests clear it). */
    public static final java.util.List<String> added = new java.util.ArrayList<>();

    @Implementation
    protected VpnService.Builder addDnsServer(String address) throws UnknownHostException {
        // The address is recorded before it is parsed, so the entry stays even when getByName
        // throws.
        added.add("dns " + address);
        // A numeric literal parses with no lookup. A host name would need DNS resolution.
        return realBuilder.addDnsServer(InetAddress.getByName(address));
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) throws UnknownHostException {
        return realBuilder.addRoute(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) throws UnknownHostException {
        return realBuilder.addAddress(InetAddress.getByName(address), prefixLength);
    }

    /** Android checks the package through the package manager service, which Robolectric lacks (null). */
    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        // The real builder is never called, so the package is neither checked nor excluded. Only
        // the record in added remains.
        added.add("disallow " + packageName);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) {
        added.add("allow " + packageName);
        return realBuilder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() {
        try {
            // Every call makes a new empty temp file, so the descriptor reads and writes a plain
            // file.
            File tun = File.createTempFile("tun", null);
            tun.deleteOnExit();
            return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            // If the file cannot be made, this gives null, the same result as the unshadowed
            // builder.
            return null;
        }
    }
}
