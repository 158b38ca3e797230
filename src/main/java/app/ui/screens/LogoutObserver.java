/*
 * Runs the sign-out sequence when AccountFragment's deprovision event fires. It clears the stored
 * settings, stops the standby service, starts StopVpnActivity and broadcasts a widget update. It
 * then opens the login screen in a fresh task and finishes the host activity.
 */
package app.ui.screens;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.LoginActivity;
import com.melnetec.vpn.util.StandByService;
import com.melnetec.vpn.util.WeWidgetProvider;
import com.melnetec.vpn.vpn.StopVpnActivity;

import kotlin.Unit;

public final class LogoutObserver implements Observer<Unit> {

    public final AccountFragment fragment;

    @Override
    public final void onChanged(Unit unit) {

        this.fragment.mPrefs.clear();

        final Context context = fragment.getAppContext();
        StandByService.stop(context);
        fragment.startActivity(new Intent(fragment.getAppContext(), StopVpnActivity.class));
        // Night mode is forced off for the stop and widget steps, then switched to follow the
        // system once the login activity has been requested.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // tell the home screen widgets to switch to the logged-out state
        final int[] appWidgetIds = AppWidgetManager.getInstance(MyApplication.Companion.getInstance())
                .getAppWidgetIds(new ComponentName(MyApplication.Companion.getInstance(), WeWidgetProvider.class));
        final Intent updateIntent = new Intent(context, WeWidgetProvider.class);
        updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        updateIntent.putExtra("appWidgetIds", appWidgetIds);
        // The id list covers every placed instance of WeWidgetProvider, so each one gets this
        // update with the state value 4.
        updateIntent.putExtra("EXTRA_UPDATE_STATE", 4);
        context.sendBroadcast(updateIntent);

        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back cannot return
        // to the account screen.
        fragment.startActivity(LoginActivity.Companion.createIntent(fragment.getAppContext(), false, true).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        
        final Activity activityHost = fragment.getActivity();
        assert activityHost != null;
        activityHost.finish();
    }

    public LogoutObserver(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }
}
