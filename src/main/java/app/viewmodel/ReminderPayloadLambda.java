/*
 * Kotlin lambda used as an AlarmConfig receiver block: invoking it attaches a DataPayload whose
 * bundle maps "reminder" to "have a meeting", then returns Unit.
 */
package app.viewmodel;

import com.carterchen247.alarmscheduler.model.AlarmConfig;
import com.carterchen247.alarmscheduler.model.DataPayload;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReminderPayloadLambda extends Lambda implements Function1 {
    /**
     * Shared instance; the lambda keeps no state, so one object serves every call.
     */
    public static final ReminderPayloadLambda INSTANCE = new ReminderPayloadLambda();

    public ReminderPayloadLambda() {
        // Arity 1, for the single AlarmConfig argument.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        AlarmConfig receiver = (AlarmConfig) obj;
        Intrinsics.checkNotNullParameter(receiver, "$this$$receiver");
        DataPayload payload = new DataPayload();
        Intrinsics.checkNotNullParameter("reminder", "key");
        Intrinsics.checkNotNullParameter("have a meeting", "value");
        payload.bundle.putString("reminder", "have a meeting");
        Intrinsics.checkNotNullParameter(payload, "dataPayload");
        // Assigning replaces any payload the config already had.
        receiver.dataPayload = payload;
        return kotlin.Unit.INSTANCE;
    }
}
