/*
 * Adds nothing to ChooseLocationActivity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.ChooseLocationActivity;

public final class ChooseLocationTabletActivity extends ChooseLocationActivity {
}
