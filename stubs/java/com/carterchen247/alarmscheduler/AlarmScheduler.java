// Stands in for com.carterchen247.alarmscheduler.AlarmScheduler (AlarmScheduler 1.x, not served by Maven Central):
// schedules AlarmConfigs with the system AlarmManager and runs the AlarmTask the factory makes when one fires.
package com.carterchen247.alarmscheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.carterchen247.alarmscheduler.logger.Logger;
import com.carterchen247.alarmscheduler.model.AlarmConfig;
import com.carterchen247.alarmscheduler.model.DataPayload;
import com.carterchen247.alarmscheduler.task.AlarmTaskFactory;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class AlarmScheduler {
    public static volatile AlarmScheduler instance;
    public final Context context;
    public final AlarmTaskFactory factory;
    public final SharedPreferences store;

    private AlarmScheduler(Context context, AlarmTaskFactory factory) {
        this.context = context.getApplicationContext();
        this.factory = factory;
        this.store = this.context.getSharedPreferences("alarm_scheduler", Context.MODE_PRIVATE);
    }

    public static void init(Context context, AlarmTaskFactory factory) {
        instance = new AlarmScheduler(context, factory);
    }

    public static AlarmScheduler getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AlarmScheduler instance is null. Please init it first");
        }
        return instance;
    }

    public static int schedule(AlarmConfig config) {
        AlarmScheduler scheduler = getInstance();
        int id = scheduler.store.getInt("nextId", 1);
        scheduler.store.edit().putInt("nextId", id + 1)
                .putStringSet("ids", with(scheduler.store.getStringSet("ids", new HashSet<>()), String.valueOf(id), true)).apply();
        Intent intent = new Intent(scheduler.context, AlarmReceiver.class)
                .putExtra("alarmType", config.alarmType)
                .putExtra("dataPayload", config.dataPayload == null ? null : config.dataPayload.bundle);
        AlarmManager alarmManager = (AlarmManager) scheduler.context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, config.triggerTime, pendingIntent(scheduler.context, id, intent));
        log("schedule() id=" + id);
        return id;
    }

    @SuppressWarnings("unchecked")
    public static void cancelAllAlarmTasks(Function1 onSuccess) {
        AlarmScheduler scheduler = getInstance();
        log("cancelAllAlarmTasks()");
        AlarmManager alarmManager = (AlarmManager) scheduler.context.getSystemService(Context.ALARM_SERVICE);
        for (String id : scheduler.store.getStringSet("ids", new HashSet<>())) {
            alarmManager.cancel(pendingIntent(scheduler.context, Integer.parseInt(id), new Intent(scheduler.context, AlarmReceiver.class)));
        }
        scheduler.store.edit().remove("ids").apply();
        onSuccess.invoke(true);
    }

    // Runs the task for an alarm that fired
    public void onAlarmFires(int alarmType, DataPayload dataPayload) {
        factory.createAlarmTask(alarmType).onAlarmFires(context, alarmType, dataPayload);
    }

    private static PendingIntent pendingIntent(Context context, int id, Intent intent) {
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static Set<String> with(Set<String> ids, String id, boolean add) {
        Set<String> copy = new HashSet<>(ids);
        if (add) copy.add(id); else copy.remove(id);
        return copy;
    }

    private static void log(String msg) {
        if (Logger.logger != null) {
            Logger.logger.log(3, msg);
        }
    }
}
