/*
 * Lifecycle observer that applies each emitted Integer as the visibility of the account fragment's
 * waiting layout.
 */
package app.ui.screens;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import app.ids.ViewIds;

public final class WaitingObserver implements Observer {
   public final AccountFragment fragment;

   public WaitingObserver(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      Integer visibility = (Integer) value;
      // When the fragment has no view, the helper receives a null layout instead of one found by
      // id.
      View view = this.fragment.getView();
      app.shared.util.helpers.Strings.applyVisibility(visibility, "it", (FrameLayout) (view == null ? null : view.findViewById(ViewIds.waitingLayout)));
   }
}
