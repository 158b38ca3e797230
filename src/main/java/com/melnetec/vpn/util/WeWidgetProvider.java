/*
 * Broadcasts that carry EXTRA_UPDATE_STATE redraw the listed widgets with a state text and a tap
 * action. Other broadcasts go to the normal AppWidgetProvider handling, from which onUpdate queues
 * a WidgetService job. updateWidgets picks the string and the intent that a tap starts, and uses
 * the state as the request code of the pending intent.
 */
package com.melnetec.vpn.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;

import com.melnetec.v2.R;
import com.melnetec.vpn.vpn.StopVpnActivity;

/**
 * Home-screen widget. EXTRA_UPDATE_STATE: 0 disconnected, 1 connecting, 2 connected, 3 signed in,
 * 4 logged out, 5 no network. Without a state the locations are refreshed by WidgetService.
 */
public final class WeWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only an update action that carries the state extra is handled here. The same action
        // without the extra reaches super and, through it, onUpdate.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()) && intent.hasExtra("EXTRA_UPDATE_STATE")) {
            int[] ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            // With no id array nothing is redrawn, and the broadcast is not passed to super
            // either.
            if (ids != null) {
                updateWidgets(context, AppWidgetManager.getInstance(context), ids, intent.getIntExtra("EXTRA_UPDATE_STATE", 0));
            }
            return;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // 1001 is the job id of WidgetService work, and JobIntentService expects one fixed id per
        // service class. The widget ids are not put into the intent.
        JobIntentService.enqueueWork(context, WidgetService.class, 1001, new Intent(context, WidgetService.class));
    }

    private void updateWidgets(Context context, AppWidgetManager manager, int[] ids, int state) {
        int text;
        Intent click;
        // For example, 3 shows the signed-in text and a tap opens StopVpnActivity with
        // ACTION_START_CONNECT. 4 and 5 open the launch activity, and 0 or any unknown value falls
        // to the disconnected branch.
        switch (state) {
            case 1:
                text = R.string.widget_state_connecting;
                click = new Intent(context, StopVpnActivity.class);
                break;
            case 2:
                text = R.string.widget_state_connected;
                click = new Intent(context, StopVpnActivity.class);
                break;
            case 3:
                text = R.string.widget_state_signed_in;
                click = new Intent(context, StopVpnActivity.class).setAction("ACTION_START_CONNECT");
                break;
            case 4:
                text = R.string.widget_state_logged_out;
                // Null when the package has no launch activity; the views then get no new tap
                // action.
                click = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                break;
            case 5:
                text = R.string.widget_state_no_network;
                click = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                break;
            default:
                text = R.string.widget_state_disconnected;
                click = new Intent(context, StopVpnActivity.class).setAction("ACTION_START_CONNECT");
                break;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_vpn);
        views.setTextViewText(R.id.widgetStateTextView, context.getString(text));
        if (click != null) {
            click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The state doubles as the request code, so each state keeps its own PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one, and Android 12 and later
            // require a mutability flag such as FLAG_IMMUTABLE.
            views.setOnClickPendingIntent(R.id.widgetStateTextView,
                    PendingIntent.getActivity(context, state, click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Every listed widget gets these same views, which replace all of its previous content.
        manager.updateAppWidget(ids, views);
    }
}
