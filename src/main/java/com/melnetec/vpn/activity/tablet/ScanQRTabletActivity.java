/*
 * Adds nothing to ScanQRActivity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.ScanQRActivity;

public final class ScanQRTabletActivity extends ScanQRActivity {
}
