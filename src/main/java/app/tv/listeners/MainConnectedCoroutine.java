/*
 * Coroutine body that switches the main screen from its not-connected layout to its connected
 * layout. Because it changes views, it needs to run on the UI thread.
 */
package app.tv.listeners;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnetec.vpn.tv.activity.MainActivity;

import app.ids.ViewIds;

import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.melnetec.vpn.tv.activity.MainActivity$showConnected$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class MainConnectedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MainActivity activity;

    // Arity two covers the coroutine scope and the continuation.
    public MainConnectedCoroutine(MainActivity mainActivity, kotlin.coroutines.Continuation<? super MainConnectedCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each launch gets a fresh instance bound to the same activity. The scope argument is not
        // stored.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new MainConnectedCoroutine(this.activity, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Calling invoke directly applies the same view changes as invokeSuspend, without going
        // through create.
        CoroutineScope scope = (CoroutineScope) obj;
        MainActivity mainActivity = this.activity;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        if (continuation != null) {
            continuation.getContext();
        }
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // throwOnFailure on Unit never throws. The next two lines hide the not-connected layout (8
        // is View.GONE) and show the connected one (0 is View.VISIBLE).
        kotlin.ResultKt.throwOnFailure(unit);
        ((LinearLayout) mainActivity.findViewById(ViewIds.notConnectedLayout)).setVisibility(8);
        ((RelativeLayout) mainActivity.findViewById(ViewIds.connectedLayout)).setVisibility(0);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure result, so the layouts only switch on
        // success.
        kotlin.ResultKt.throwOnFailure(obj);
        ((LinearLayout) this.activity.findViewById(ViewIds.notConnectedLayout)).setVisibility(8);
        ((RelativeLayout) this.activity.findViewById(ViewIds.connectedLayout)).setVisibility(0);
        return kotlin.Unit.INSTANCE;
    }
}
