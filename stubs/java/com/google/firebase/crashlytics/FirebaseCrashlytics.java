/*
 * Stand-in for com.google.firebase:firebase-crashlytics (its crash reports go to Google's servers,
 * and it needs an initialised FirebaseApp): keeps the collection switch; no reports are sent.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void deleteUnsentReports() {
        // nothing is ever queued for sending
    }
}
