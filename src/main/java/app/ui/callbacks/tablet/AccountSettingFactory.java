/*
 * Zero-argument factory that the account click handler passes to the fragment switcher. Each
 * invoke builds a new AccountFragment, while INSTANCE is shared.
 */
package app.ui.callbacks.tablet;

import app.ui.screens.AccountFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountSettingFactory extends Lambda implements Function0 {
    public static final AccountSettingFactory INSTANCE = new AccountSettingFactory();

    public AccountSettingFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AccountFragment();
    }
}
