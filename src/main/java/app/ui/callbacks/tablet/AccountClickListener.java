/*
 * Handles a tap on the account entry of the tablet settings screen. It asks the settings view
 * model's fragment switcher to show a new account fragment under fixed key and tag strings, then
 * marks tab 4 as selected on the activity.
 */
package app.ui.callbacks.tablet;

import android.view.View;

import com.melnetec.vpn.activity.tablet.SettingsTabletActivity;

import app.data.FragmentSwitcher;
import app.viewmodel.StateViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class AccountClickListener implements View.OnClickListener {
    public final SettingsTabletActivity activity;

    public AccountClickListener(SettingsTabletActivity settingsTabletActivity) {
        this.activity = settingsTabletActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsTabletActivity activity = this.activity;
        int sharedState = SettingsTabletActivity.sharedState;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        StateViewModel viewModel = activity.settingsViewModel;
        // If the view model was never set, this throws UninitializedPropertyAccessException, and
        // the throw null after it is never reached.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSettingsViewModel");
            throw null;
        }
        FragmentSwitcher switcher = viewModel.session;
        // With no switcher the fragment is left unchanged, but tab 4 is still selected below.
        if (switcher != null) {
            switcher.showFragment("ACCOUNT_KEY", "ACCOUNT_TAG", AccountSettingFactory.INSTANCE);
        }
        activity.selectTab(4);
    }
}
