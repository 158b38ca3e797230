/*
 * Puts a QR bitmap into a registration fragment's image view, as a coroutine body. The fragment
 * and bitmap are captured at construction, and create copies both into each new instance. The body
 * looks up qrImageView through the fragment's current view and sets the bitmap only when both the
 * view and the image view exist.
 */
package com.melnetec.vpn.tv.activity;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ids.ViewIds;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


@DebugMetadata(c = "com.melnetec.vpn.tv.activity.RegisterActivity$FirstStepFragment$onViewCreated$1$1", f = "RegisterActivity.kt", l = {}, m = "invokeSuspend")
public final class QrBitmapSetter extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RegisterActivity.FirstStepFragment fragment;
    public final Bitmap qrBitmap;

    // The arity 2 passed to SuspendLambda matches the Function2 scope-and-continuation signature.
    public QrBitmapSetter(RegisterActivity.FirstStepFragment firstStepFragment, Bitmap bitmap, Continuation<? super QrBitmapSetter> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = firstStepFragment;
        this.qrBitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new QrBitmapSetter(this.fragment, this.qrBitmap, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((QrBitmapSetter) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // getView is null when the fragment has no view yet or its view was already destroyed, so
        // the bitmap is then dropped without error.
        View view = this.fragment.getView();
        AppCompatImageView qrImageView = (AppCompatImageView) (view == null ? null : view.findViewById(ViewIds.qrImageView));
        // A missing qrImageView in the layout is skipped in the same way.
        if (qrImageView != null) {
            qrImageView.setImageBitmap(this.qrBitmap);
        }
        return Unit.INSTANCE;
    }
}
