/*
 * Shows the view as VISIBLE (0) when z is true, otherwise GONE (8), which removes it from layout.
 */
package app.data;

import android.view.View;

public final class ViewExtensionsKt {

    public static final void setVisible(View view, boolean z) {
        int i = 0;
        if (!z) {
            i = 8;
        }
        view.setVisibility(i);
    }
}
