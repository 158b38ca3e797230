// Stands in for com.carterchen247.alarmscheduler.model.DataPayload (AlarmScheduler 1.x, not served by Maven Central).
package com.carterchen247.alarmscheduler.model;

import android.os.Bundle;

public final class DataPayload {
    public final Bundle bundle = new Bundle();

    public void put(String key, String value) {
        bundle.putString(key, value);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }
}
