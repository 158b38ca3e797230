/*
 * Refreshes the VPN location list on a background worker and, on success, asks every placed
 * WeWidgetProvider widget to redraw. The constructor takes the LocationRepository from the
 * application component and builds one listener. onHandleWork attaches that listener, starts a
 * refresh and blocks on a one-shot latch until the listener reports success or failure. onDestroy
 * detaches the listener so the repository stops calling into the finished service.
 */
package com.melnetec.vpn.util;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.melnetec.vpn.MyApplication;

import app.di.AppComponent;
import app.data.LocationRepository;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetService extends JobIntentService {
    public LocationRepository.LocationListener helperListener;
    public LocationRepository mVpnLocationHelper;
    /**
     * Its count is one, so the first success or failure callback releases the waiting worker
     * thread.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    public WidgetService() {
        AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        mVpnLocationHelper = component.locationRepository.get();
        helperListener = new LocationRepository.LocationListener() {
            @Override
            public void onLocationsUpdated() {
                Context context = WidgetService.this;
                Intrinsics.checkNotNullParameter(context, "context");
                MyApplication.Companion companion = MyApplication.Companion;
                // Collects the ids of all placed widgets of this provider so one broadcast reaches
                // each of them.
                int[] appWidgetIds = AppWidgetManager.getInstance(companion.getInstance()).getAppWidgetIds(new ComponentName(companion.getInstance(), WeWidgetProvider.class));
                Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetManager.getAppWidgetIds(thisWidget)");
                Intent intent = new Intent(context, WeWidgetProvider.class);
                intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                intent.putExtra("appWidgetIds", appWidgetIds);
                intent.putExtra("EXTRA_UPDATE_STATE", 3);
                context.sendBroadcast(intent);
                // Counted down only after the broadcast is sent, so the work cannot return before
                // widgets are told.
                WidgetService.this.latch.countDown();
            }

            @Override
            public void onLocationsFailed() {
                // No broadcast on failure, but the latch is still released so the worker does not
                // wait forever.
                WidgetService.this.latch.countDown();
            }
        };
    }

    @Override
    public void onHandleWork(Intent intent) {
        try {
            Intrinsics.checkNotNullParameter(intent, "intent");
            // The listener is added before the refresh starts, so a callback fired at once is not
            // missed.
            getLocationHelper().addListener(this.helperListener);
            getLocationHelper().refreshLocations(false);
            // Blocks until the listener reports success or failure
            this.latch.await();
        } catch (Throwable throwable) {
            // An InterruptedException from await passes through unwrapped, since onHandleWork
            // cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the repository set in the constructor, or throws an uninitialized-property exception
     * if the field is null.
     */
    public final LocationRepository getLocationHelper() {
        LocationRepository vpnLocationHelper = this.mVpnLocationHelper;
        if (vpnLocationHelper != null) {
            return vpnLocationHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mVpnLocationHelper");
        throw null;
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the repository holds no listener tied to a destroyed
        // service.
        getLocationHelper().removeListener(this.helperListener);
        super.onDestroy();
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
