/*
 * Scheduled job that logs its tag at error level, asks the application's status helper to update
 * and always reports success, so it never requests a retry.
 */
package app.vpn.connection;

import android.util.Log;

import com.melnetec.vpn.MyApplication;
import kotlin.jvm.internal.Intrinsics;

public final class TriggerHandler extends com.evernote.android.job.Job {
    @Override // com.evernote.android.job.Job
    public Result onRunJob(Params params) {
        Intrinsics.checkNotNullParameter(params, "p0");
        Log.e("Trigger", params.getTag());
        MyApplication.Companion.getInstance().getMStatusHelper().update();
        return Result.SUCCESS;
    }
}
