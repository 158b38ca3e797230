/*
 * Function1 that fills an alarm configuration with a fixed data payload whose bundle maps
 * "reminder" to "have a meeting".
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReminderPayloadLambda2 extends Lambda implements Function1 {

    public static final ReminderPayloadLambda2 INSTANCE = new ReminderPayloadLambda2();

    public ReminderPayloadLambda2() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is the AlarmConfig being configured; the cast fails for any other type.
        com.carterchen247.alarmscheduler.model.AlarmConfig receiver = (com.carterchen247.alarmscheduler.model.AlarmConfig) obj;
        Intrinsics.checkNotNullParameter(receiver, "$this$$receiver");
        com.carterchen247.alarmscheduler.model.DataPayload payload = new com.carterchen247.alarmscheduler.model.DataPayload();
        Intrinsics.checkNotNullParameter("reminder", "key");
        Intrinsics.checkNotNullParameter("have a meeting", "value");
        payload.bundle.putString("reminder", "have a meeting");
        Intrinsics.checkNotNullParameter(payload, "dataPayload");
        // Assignment replaces whatever payload the config had before.
        receiver.dataPayload = payload;
        return Unit.INSTANCE;
    }

}
