/*
 * Applies each observed Integer to the visibility of the ChooseLocationFragment's waiting layout,
 * and does nothing when the fragment has no view or the layout is absent.
 */
package app.tv.settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.ids.ViewIds;

public final class WaitingVisibilityObserver implements Observer<Integer> {
    public final ChooseLocationFragment fragment;

    public WaitingVisibilityObserver(ChooseLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer it) {
        View waitingLayout;

        if (fragment.getView() == null) {
            waitingLayout = null;
        } else {
            waitingLayout = fragment.getView().findViewById(ViewIds.waitingLayout);
        }

        // The value goes straight to setVisibility, so it is expected to be View.VISIBLE,
        // INVISIBLE or GONE; a null value throws when unboxed.
        if (waitingLayout != null) {
            ((LinearLayout) waitingLayout).setVisibility(it);
        }
    }
}
