/*
 * Job creator that returns a new TriggerHandler for every tag it is given, so every job it creates
 * refreshes status.
 */
package app.vpn.connection;

import com.evernote.android.job.JobCreator;
import kotlin.jvm.internal.Intrinsics;

public final class TriggerHandlerFactory implements JobCreator {
    @Override // com.evernote.android.job.JobCreator
    public com.evernote.android.job.Job create(String str) {
        Intrinsics.checkNotNullParameter(str, "p0");
        return new TriggerHandler();
    }
}
