/*
 * Prints the stack trace of a Throwable it is handed as an RxJava error consumer, through one
 * shared INSTANCE.
 */
package app.tv.listeners;

import com.melnetec.vpn.tv.activity.LoginActivity;

public final class AuthErrorLogger implements io.reactivex.functions.Consumer {
    public static final AuthErrorLogger INSTANCE = new AuthErrorLogger();

    @Override
    public final void accept(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
