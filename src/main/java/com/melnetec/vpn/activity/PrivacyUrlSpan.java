package com.melnetec.vpn.activity;

import android.text.TextPaint;
import android.text.style.URLSpan;

import m.r.c.Intrinsics;

public final class PrivacyUrlSpan extends URLSpan {

    private final int color;

    public PrivacyUrlSpan(int color, String url) {
        super(url);
        this.color = color;
    }

    public void updateDrawState(TextPaint ds) {
        Intrinsics.e(ds, "ds");
        super.updateDrawState(ds);
        ds.setColor(this.color);
    }
}
