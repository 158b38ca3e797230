/*
 * A Material button that, when constructed, reads a font name from the first attribute of the
 * CustomTextView styleable, defaults it to "semibold", appends ".otf" and loads that asset as its
 * typeface. Loaded typefaces are stored in the shared TypefaceCache hashtable keyed by file name,
 * so later buttons using the same font reuse one Typeface instead of reading the asset again.
 */
package com.melnetec.vpn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.material.button.MaterialButton;
import com.melnetec.v2.R;

import app.vpn.core.Styleables;
import app.data.TypefaceCache;

import java.util.Hashtable;

import kotlin.jvm.internal.Intrinsics;

public final class CustomButton extends MaterialButton {
    public CustomButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.materialButtonStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, Styleables.CustomTextView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)");
        // Index 0 is the first attribute of the styleable; the value must be read before recycle,
        // after which the array may not be used.
        String string = obtainStyledAttributes.getString(0);
        obtainStyledAttributes.recycle();
        // A missing attribute (null) or an empty one falls back, so a plain button loads
        // "semibold.otf".
        if (TextUtils.isEmpty(string)) {
            string = "semibold";
        }
        String fontNameWithoutRes = Intrinsics.stringPlus(string, ".otf");
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        Intrinsics.checkNotNullParameter(this, "textView");
        Intrinsics.checkNotNullParameter(context2, "context");
        if (fontNameWithoutRes != null) {
            TypefaceCache typefaceCache = TypefaceCache.instance;
            Intrinsics.checkNotNullParameter(fontNameWithoutRes, "name");
            Intrinsics.checkNotNullParameter(context2, "context");
            Hashtable<String, Typeface> hashtable = TypefaceCache.typefaceCache;
            Typeface typeface = hashtable.get(fontNameWithoutRes);
            if (typeface == null) {
                try {
                    // If the asset is missing, createFromAsset throws; the failure is swallowed
                    // and nothing is cached, so each later button retries the load.
                    typeface = Typeface.createFromAsset(context2.getAssets(), fontNameWithoutRes);
                    hashtable.put(fontNameWithoutRes, typeface);
                } catch (Exception unused) {
                    typeface = null;
                }
            }
            // On failure the button keeps its theme's default typeface, and only an error is
            // logged.
            if (typeface != null) {
                setTypeface(typeface);
            } else {
                Log.e("Utils", "Custom font is null");
            }
        }
    }
}
