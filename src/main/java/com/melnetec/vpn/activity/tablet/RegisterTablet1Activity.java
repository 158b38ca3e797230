/*
 * Adds nothing to Register1Activity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.Register1Activity;

public final class RegisterTablet1Activity extends Register1Activity {
}
