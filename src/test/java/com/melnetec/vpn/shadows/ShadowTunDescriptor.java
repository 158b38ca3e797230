package com.melnetec.vpn.shadows;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/**
 * Robolectric's ParcelFileDescriptor cannot detach its descriptor on the JVM (libcore owner ids):
 * detachFd() hands over getFd(), as the tun descriptor goes to the WireGuard device.
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowTunDescriptor extends ShadowParcelFileDescriptor {
    @Implementation
    protected int detachFd() {
        // Unlike on Android, ownership is not given up: closing this ParcelFileDescriptor still
        // closes the number returned.
        return getFd();
    }
}
