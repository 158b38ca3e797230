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
        e.e.a.k.a receiver = (e.e.a.k.a) obj;
        Intrinsics.e(receiver, "$this$$receiver");
        e.e.a.k.c payload = new e.e.a.k.c();
        Intrinsics.e("reminder", "key");
        Intrinsics.e("have a meeting", "value");
        payload.a.putString("reminder", "have a meeting");
        Intrinsics.e(payload, "dataPayload");
        receiver.c = payload;
        return Unit.INSTANCE;
    }

}
