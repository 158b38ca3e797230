package app.viewmodel;

import e.e.a.k.a;
import e.e.a.k.c;
import m.r.b.l_2;
import m.r.c.j_2;
import m.r.c.k_2;

public final class ReminderPayloadLambda extends k_2 implements l_2 {
    public static final ReminderPayloadLambda INSTANCE = new ReminderPayloadLambda();

    public ReminderPayloadLambda() {
        super(1);
    }

    @Override // m.r.b.l_2
    public Object invoke(Object obj) {
        a receiver = (a) obj;
        j_2.e(receiver, "$this$$receiver");
        c payload = new c();
        j_2.e("reminder", "key");
        j_2.e("have a meeting", "value");
        payload.a.putString("reminder", "have a meeting");
        j_2.e(payload, "dataPayload");
        receiver.c = payload;
        return m.l_2.a;
    }
}
