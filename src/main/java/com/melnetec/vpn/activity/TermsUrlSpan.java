/*
 * A URLSpan that still opens its URL when tapped but draws its text in a color fixed at
 * construction.
 */
package com.melnetec.vpn.activity;

import android.text.TextPaint;
import android.text.style.URLSpan;

import kotlin.jvm.internal.Intrinsics;

public final class TermsUrlSpan extends URLSpan {

    private final int color;

    public TermsUrlSpan(int color, String url) {
        super(url);
        this.color = color;
    }

    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // super applies the default link color and underline first; setting the color afterwards
        // replaces only the color and keeps the underline.
        super.updateDrawState(ds);
        ds.setColor(this.color);
    }
}
