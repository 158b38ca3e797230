/*
 * Builds a QR code bitmap of the registration link string for the first registration step, then
 * hands it to a main-thread coroutine that puts it into the fragment. create copies the captured
 * view and fragment into a fresh instance and stores the scope it is given. invokeSuspend later
 * uses that scope to launch the setter, so the setter runs as a child of this coroutine.
 */
package com.melnetec.vpn.tv.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.data.AppUtils;

import com.melnetec.v2.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;


@DebugMetadata(c = "com.melnetec.vpn.tv.activity.RegisterActivity$FirstStepFragment$onViewCreated$1", f = "RegisterActivity.kt", l = {}, m = "invokeSuspend")
public final class QrCodeLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RegisterActivity.FirstStepFragment fragment;
    public Object scope;
    public final View view;

    public QrCodeLoader(View view, RegisterActivity.FirstStepFragment firstStepFragment, Continuation<? super QrCodeLoader> continuation) {
        super(2, (Continuation) continuation);
        this.view = view;
        this.fragment = firstStepFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        QrCodeLoader qrCodeLoader = new QrCodeLoader(this.view, this.fragment, (Continuation) continuation);
        qrCodeLoader.scope = obj;
        return (Continuation<Unit>) (Continuation) qrCodeLoader;
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each call builds a fresh instance through create, so repeated runs never share the
        // stored scope.
        return ((QrCodeLoader) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure; on a normal start it is Unit and nothing
        // happens.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.view.getContext();
        // The QR image is square, 144 dp per side converted to pixels for this view's display
        // density; at density 2.0 that gives 288 by 288 px.
        int dpToPx = AppUtils.Helpers.INSTANCE.dpToPx(context, 144.0f);
        String string = this.fragment.getString(R.string.tv_register_link);
        Bitmap bitmap = AppUtils.Helpers.INSTANCE.createQrBitmap(string, dpToPx, dpToPx);
        // The bitmap is built off the main thread, the view is updated on it
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new QrBitmapSetter(this.fragment, bitmap, null));
        return Unit.INSTANCE;
    }
}
