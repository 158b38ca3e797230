/*
 * Adds nothing to FreeTrialActivity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.FreeTrialActivity;

public final class FreeTrialTabletActivity extends FreeTrialActivity {
}
