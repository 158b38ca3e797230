/*
 * Stand-in for androidx.leanback:leanback-preference's LeanbackSettingsFragmentCompat (not served):
 * hosts the preference fragments as children in one container; starts with
 * onPreferenceStartInitialScreen(), later screens go on the back stack.
 */
package androidx.leanback.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

public abstract class LeanbackSettingsFragmentCompat extends Fragment
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    public abstract void onPreferenceStartInitialScreen();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    public void startPreferenceFragment(Fragment fragment) {
        boolean first = getChildFragmentManager().getFragments().isEmpty();
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .replace(getView().getId(), fragment);
        if (!first) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * The library puts an immersive fragment into its own dialog container over the preference
     * screen. This stub instead replaces the preference screen in its one container.
     */
    public void startImmersiveFragment(Fragment fragment) {
        startPreferenceFragment(fragment);
    }
}
