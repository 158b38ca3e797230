package app.viewmodel;

import java.util.List;

import e.b.a.a.h_2;
import m.l_2;
import m.r.b.p_2;
import m.r.c.k_2;

public final class PurchaseResultCallback extends k_2 implements p_2 {
    public static final PurchaseResultCallback INSTANCE = new PurchaseResultCallback();

    public PurchaseResultCallback() {
        super(2);
    }

    @Override
    public Object A(Object first, Object second) {
        h_2 billingResult = (h_2) first;
        List purchases = (List) second;
        return l_2.a;
    }
}
