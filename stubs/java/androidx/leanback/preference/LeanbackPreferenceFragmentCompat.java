/*
 * Stand-in for androidx.leanback:leanback-preference's LeanbackPreferenceFragmentCompat (not served):
 * a plain androidx.preference PreferenceFragmentCompat.
 */
package androidx.leanback.preference;

import androidx.preference.PreferenceFragmentCompat;

public abstract class LeanbackPreferenceFragmentCompat extends PreferenceFragmentCompat {
}
