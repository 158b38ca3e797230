package app.viewmodel;

import m.l_2;

public final class EmptyAction extends m.r.c.k_2 implements m.r.b.a {
    public static final EmptyAction INSTANCE;

    static {
        INSTANCE = new EmptyAction();
    }

    public EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return l_2.a;
    }
}
