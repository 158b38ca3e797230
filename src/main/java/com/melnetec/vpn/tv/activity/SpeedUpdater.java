/*
 * Refreshes MainActivity's download and upload readouts from two byte counts. Each count is
 * formatted with OpenVPNService.humanReadableByteCount, and the result is split at spaces into a
 * number and a unit that go into separate text views. The counts and the activity are captured at
 * construction and copied into a fresh instance by create. The scope passed to create is not kept,
 * since the body launches nothing.
 */
package com.melnetec.vpn.tv.activity;

import app.ids.ViewIds;

import com.melnetec.vpn.view.CustomTextView;

import de.blinkt.openvpn.core.OpenVPNService;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;


@DebugMetadata(c = "com.melnetec.vpn.tv.activity.MainActivity$onByteCountChanged$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class SpeedUpdater extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final long input;
    public final long output;
    public final MainActivity activity;

    public SpeedUpdater(long input, MainActivity mainActivity, long output, Continuation<? super SpeedUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.input = input;
        this.activity = mainActivity;
        this.output = output;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SpeedUpdater(this.input, this.activity, this.output, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SpeedUpdater) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resume value before any view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // The formatted value is "<number> <unit>", shown in two separate views
        String inValue = OpenVPNService.humanReadableByteCount(this.input, false, this.activity.getResources());
        // The split has no limit and is case-sensitive, so "12.3 kB" yields "12.3" and "kB"; a
        // value with no space would make get(1) below throw IndexOutOfBoundsException.
        List inSplit = StringsKt.split(inValue, new String[]{" "}, false, 0);
        ((CustomTextView) this.activity.findViewById(ViewIds.downloadSpeedTextView)).setText((CharSequence) inSplit.get(0));
        ((CustomTextView) this.activity.findViewById(ViewIds.downloadUnitTextView)).setText((CharSequence) inSplit.get(1));
        // The same steps run for the output count, which feeds the upload views.
        String outValue = OpenVPNService.humanReadableByteCount(this.output, false, this.activity.getResources());
        List outSplit = StringsKt.split(outValue, new String[]{" "}, false, 0);
        ((CustomTextView) this.activity.findViewById(ViewIds.uploadSpeedTextView)).setText((CharSequence) outSplit.get(0));
        ((CustomTextView) this.activity.findViewById(ViewIds.uploadUnitTextView)).setText((CharSequence) outSplit.get(1));
        return Unit.INSTANCE;
    }
}
