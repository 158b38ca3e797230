package app.viewmodel;

import java.util.List;

import m.r.b.l_2;
import m.r.c.j_2;
import m.r.c.k_2;

public final class SkuListCallback extends k_2 implements l_2 {
    public static final SkuListCallback INSTANCE = new SkuListCallback();

    public SkuListCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        j_2.e((List) obj, "it");
        return m.l_2.a;
    }
}
