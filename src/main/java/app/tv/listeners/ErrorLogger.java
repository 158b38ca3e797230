/*
 * Shared RxJava error consumer that only prints the stack trace of the Throwable it receives.
 */
package app.tv.listeners;

import com.melnetec.vpn.tv.activity.LoginActivity;

public final class ErrorLogger implements io.reactivex.functions.Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
