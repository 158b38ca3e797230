/*
 * Function1 that ignores its argument and copies the account currently held by the
 * PauseViewModel's AccountRepository into accountLive.
 */
package app.viewmodel;

import app.data.AccountRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStateLambda extends Lambda implements Function1 {

    public final PauseViewModel viewModel;

    public ViewModelStateLambda(PauseViewModel vm) {
        super(1);
        viewModel = vm;
    }

    @Override
    public final Object invoke(Object obj) {
        PauseViewModel pauseViewModel = viewModel;
        AccountRepository accountHelper = pauseViewModel.getAccountHelper();

        // setValue publishes the reference as it is, including null, to every observer of
        // accountLive.
        pauseViewModel.accountLive.setValue(accountHelper.account);

        return Unit.INSTANCE;
    }

}
