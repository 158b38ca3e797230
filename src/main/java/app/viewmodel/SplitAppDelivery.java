/*
 * Coroutine body launched by InstalledAppsLoader that hands the AppItem to the AppListCallback. It
 * never suspends, so one invokeSuspend call runs it to completion, on the main dispatcher that the
 * loader chose.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.melnetec.vpn.model.SplitViewModel$loadApplications$1$1", f = "SplitViewModel.kt", l = {}, m = "invokeSuspend")
public final class SplitAppDelivery extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppListViewModel.AppListCallback callback;
    public final AppListViewModel.AppItem splitApp;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invocation runs a new copy built by create, so no state carries over between runs.
        return ((SplitAppDelivery) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public SplitAppDelivery(AppListViewModel.AppListCallback callback,
                            AppListViewModel.AppItem splitApp,
                            Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.splitApp = splitApp;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The scope argument is ignored; only the callback and item are carried into the copy.
        return (Continuation<Unit>) (Continuation) (new SplitAppDelivery(callback, splitApp, completion));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows any failure passed in as the resume value before the callback runs.
        kotlin.ResultKt.throwOnFailure($result);
        // The callback gets the same AppItem the loader created.
        callback.onAppsLoaded(splitApp);
        return Unit.INSTANCE;
    }

}
