package app.billing.client;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;
    public final AtomicInteger threadCount;

    public PlayThreadFactory(final BillingClientImpl c) {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.threadCount = new AtomicInteger(1);
    }

    /**
     * Provides a factory for generating a Play Billing Library-specific
     * thread for a new execution block.
     *
     * @param runnable The thread Runnable.
     * @return A new thread initialised with the thread runnable.
     */
    @Override
    public final Thread newThread(final Runnable runnable) {
        final Thread thread = defaultFactory.newThread(runnable);
        final int andIncrement = threadCount.getAndIncrement();
        thread.setName(new StringBuilder(30).append("PlayBillingLibrary-").append(andIncrement).toString());
        return thread;
    }
}
