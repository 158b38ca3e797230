/*
 * Adds nothing to SelectPlanActivity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.SelectPlanActivity;

public final class SelectPlanTabletActivity extends SelectPlanActivity {
}
