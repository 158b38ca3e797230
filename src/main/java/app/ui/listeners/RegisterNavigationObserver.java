/*
 * Reacts to the email check result. On true it clears the loading flag and opens plan selection
 * for the typed email, waiting for a result; false or null leaves the screen unchanged.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.Register1Activity;
import com.melnetec.vpn.activity.SelectPlanActivity;
import com.melnetec.vpn.view.LoginPassEditText;

import app.ids.ViewIds;
import app.viewmodel.PurchaseViewModel;

// The email was accepted and no Play subscription exists yet: go on to choose a plan
public final class RegisterNavigationObserver implements Observer<Boolean> {
    public final Register1Activity activity;
    public final PurchaseViewModel viewModel;

    public RegisterNavigationObserver(Register1Activity activity, PurchaseViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Boolean emailAccepted) {
        if (Boolean.TRUE.equals(emailAccepted)) {
            viewModel.loading.setValue(Boolean.FALSE);
            // Trimmed so that stray spaces around the address are not passed to plan selection.
            String email = ((LoginPassEditText) activity.findViewById(ViewIds.loginEditText)).getText().trim();
            // The result comes back through onActivityResult with DEFAULT_RESULT_CODE as the
            // request code.
            activity.startActivityForResult(SelectPlanActivity.createIntent(activity, email, false), SelectPlanActivity.DEFAULT_RESULT_CODE);
        }
    }
}
