// Stands in for the alarm receiver of com.carterchen247.alarmscheduler (AlarmScheduler 1.x, not served by Maven Central).
package com.carterchen247.alarmscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.carterchen247.alarmscheduler.model.DataPayload;

public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmScheduler scheduler = AlarmScheduler.instance;
        if (scheduler == null) {
            return;
        }
        DataPayload payload = new DataPayload();
        Bundle bundle = intent.getBundleExtra("dataPayload");
        if (bundle != null) {
            payload.bundle.putAll(bundle);
        }
        scheduler.onAlarmFires(intent.getIntExtra("alarmType", 0), payload);
    }
}
