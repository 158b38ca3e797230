/*
 * Adds nothing to Register2Activity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.Register2Activity;

public final class RegisterTablet2Activity extends Register2Activity {
}
