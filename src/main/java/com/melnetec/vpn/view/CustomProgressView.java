/*
 * Shows an image, chosen by a layout attribute, that spins around its centre without stopping. The
 * rotation is built in onMeasure from the measured width and rebuilt only when that width changes.
 * That same RotateAnimation object is attached to the image at that point and again on each attach
 * to a window, and it is cleared on detach.
 */
package com.melnetec.vpn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.melnetec.v2.R;

import app.vpn.core.Styleables;
import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class CustomProgressView extends FrameLayout {
    public RotateAnimation mRotateAnimation;
    public int mViewWidth;

    public CustomProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, Styleables.CustomProgressView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttributes(attrs, R.styleable.CustomProgressView)");
        // A value of -1 means the attribute is absent; the inflated layout then keeps whatever
        // image it defines.
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        obtainStyledAttributes.recycle();
        // Inflation has to come before the lookup below, because progressImageView exists only
        // once the layout is inflated into this frame.
        View.inflate(getContext(), R.layout.view_custom_progress, this);
        if (resourceId != -1) {
            ((AppCompatImageView) findViewById(ViewIds.progressImageView)).setImageResource(resourceId);
        }
    }

    public final RotateAnimation getMRotateAnimation() {
        return this.mRotateAnimation;
    }

    public final int getMViewWidth() {
        return this.mViewWidth;
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((AppCompatImageView) findViewById(ViewIds.progressImageView)).setAnimation(this.mRotateAnimation);
    }

    @Override // android.view.View, android.view.ViewGroup
    public void onDetachedFromWindow() {
        ((AppCompatImageView) findViewById(ViewIds.progressImageView)).setAnimation(null);
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (size != this.mViewWidth) {
            this.mViewWidth = size;
            // Both pivot coordinates use half the width, so the spin is centred only when the view
            // is as tall as it is wide. A width of 96 px gives a pivot of (48, 48).
            float pivot = ((float) size) / 2.0f;
            RotateAnimation rotateAnimation2 = new RotateAnimation(0.0f, 360.0f, pivot, pivot);
            this.mRotateAnimation = rotateAnimation2;
            if (rotateAnimation2 != null) {
                rotateAnimation2.setDuration((long) 800);
            }
            RotateAnimation rotateAnimation3 = this.mRotateAnimation;
            if (rotateAnimation3 != null) {
                // A count of -1 is Animation.INFINITE, so each 800 ms turn repeats with no end.
                // The linear interpolator keeps the speed even through each turn.
                rotateAnimation3.setRepeatCount(-1);
            }
            RotateAnimation rotateAnimation4 = this.mRotateAnimation;
            if (rotateAnimation4 != null) {
                rotateAnimation4.setFillAfter(true);
            }
            RotateAnimation rotateAnimation5 = this.mRotateAnimation;
            if (rotateAnimation5 != null) {
                rotateAnimation5.setInterpolator(new LinearInterpolator());
            }
            ((AppCompatImageView) findViewById(ViewIds.progressImageView)).setAnimation(this.mRotateAnimation);
        }
    }

    public final void setMRotateAnimation(RotateAnimation rotateAnimation) {
        // A value set here reaches the image only on the next attach, and onMeasure replaces it
        // whenever the width changes.
        this.mRotateAnimation = rotateAnimation;
    }

    public final void setMViewWidth(int viewWidth) {
        this.mViewWidth = viewWidth;
    }
}
