package app.viewmodel;

import m.l_2;

public final class ListCollector extends m.r.c.k_2 implements m.r.b.p_2 {
    public static final ListCollector INSTANCE;

    static {
        INSTANCE = new ListCollector();
    }

    public ListCollector() {
        super(2);
    }

    @Override
    public Object A(Object first, Object second) {
        return l_2.a;
    }
}
