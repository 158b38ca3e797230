/*
 * When the observed Boolean is true, the plan screen sets RESULT_OK and finishes. It first opens
 * the launch screen built by AppUtils unless it was started for a result.
 */
package app.ui.listeners;

import com.melnetec.vpn.activity.SelectPlanActivity;

import app.data.AppPrefs;
import app.data.AppUtils;

import androidx.lifecycle.Observer;

public final class SelectPlanPurchaseObserver implements Observer {
    public final SelectPlanActivity activity;

    public SelectPlanPurchaseObserver(SelectPlanActivity selectPlanActivity) {
        this.activity = selectPlanActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SelectPlanActivity activity = this.activity;
        Boolean purchased = (Boolean) obj;
        if (purchased) {
            activity.setResult(-1);
            // With mIsForResult set, only the result code is delivered and no new screen starts.
            if (!activity.mIsForResult) {
                AppPrefs prefs = activity.mPrefs;
                activity.startActivity(AppUtils.Helpers.createLaunchIntent(activity, prefs));
            }
            activity.finish();
        }
    }
}
