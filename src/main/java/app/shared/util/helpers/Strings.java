package app.shared.util.helpers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Shared helper of the waiting/loading observers: shows or hides the waiting layout
public final class Strings {
    public static void applyVisibility(Integer visibility, String name, View waitingLayout) {
        Intrinsics.checkNotNullExpressionValue(visibility, name);
        waitingLayout.setVisibility(visibility);
    }
}
