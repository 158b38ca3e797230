/*
 * Click handler that puts the fragment's wifi radio button into the checked state, so that
 * button's own checked-change handling does the rest; it changes no preference itself.
 */
package app.tv.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class WifiClickListener implements View.OnClickListener {
    public final AutoConnectDetailsFragment fragment;

    public WifiClickListener(AutoConnectDetailsFragment autoConnectDetailsFragment) {
        this.fragment = autoConnectDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Precondition: the fragment's view must exist, because the looked-up button is cast and
        // used without a null check.
        View view2 = fragment.getView();
        ((AppCompatRadioButton) (view2 == null ? null : view2.findViewById(ViewIds.wifiRadioButton))).setChecked(true);
    }
}
