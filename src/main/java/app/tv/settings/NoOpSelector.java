package app.tv.settings;

import g.p.t.p1;

public final class NoOpSelector implements p1 {
    public static final NoOpSelector INSTANCE = new NoOpSelector();
}
