package app.viewmodel;

import m.l_2;
import m.r.b.a;
import m.r.c.k_2;

public final class EmptyCallback extends k_2 implements a {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return l_2.a;
    }
}
