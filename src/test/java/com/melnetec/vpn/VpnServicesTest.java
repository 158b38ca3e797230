package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.vpn.connection.VpnManager;

import com.melnetec.v2.R;
import com.melnetec.vpn.util.VpnPauseByService;
import com.melnetec.vpn.util.WeWidgetProvider;
import com.melnetec.vpn.vpn.StopVpnActivity;

import de.blinkt.openvpn.core.OpenVPNService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** J19 disabling auto-connect, J20 the pause service, J33 the widget. */
@RunWith(RobolectricTestRunner.class)
public class VpnServicesTest {

    private static AppComponent component() {
        return (AppComponent) MyApplication.getInstance().getComponent();
    }

    @Test
    public void widgetShowsTheState() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(WeWidgetProvider.class, R.layout.widget_vpn);
        app.sendBroadcast(new Intent(app, WeWidgetProvider.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}).putExtra("EXTRA_UPDATE_STATE", 2));
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = widgets.getViewFor(id).findViewById(R.id.widgetStateTextView);
        assertEquals(app.getString(R.string.widget_state_connected), text.getText().toString());
    }

    @Test
    public void disableAutoConnectSetsModeOff() {
        AppPrefs prefs = component().settings.get();
        prefs.setAutoConnectType(3);
        Application app = RuntimeEnvironment.getApplication();
        OpenVPNService service = Robolectric.buildService(OpenVPNService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                service.onBind(new Intent(OpenVPNService.START_SERVICE)));
        Robolectric.buildActivity(StopVpnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StopVpnActivity.class).setAction("ACTION_DISABLE_AUTO_CONNECT")).setup();
        assertEquals(0, prefs.getAutoConnectType());
    }

    @Test
    public void pauseServiceShowsTheEndAndAddsAPause() {
        AppPrefs prefs = component().settings.get();
        VpnManager manager = component().viewModelFactory.get();
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<VpnPauseByService> controller = Robolectric.buildService(VpnPauseByService.class,
                new Intent(app, VpnPauseByService.class).putExtra("pauseDurationInMinutes", 5)).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertNotNull(manager.pauseTimer);
        long end = prefs.getCurrentTimerEnd().getTime();
        Robolectric.buildActivity(StopVpnActivity.class, new Intent(app, StopVpnActivity.class).setAction("ACTION_ADD_PAUSE")).setup();
        assertEquals(end + 5 * 60000L, prefs.getCurrentTimerEnd().getTime());
    }

}
