/*
 * Closes the main screen's drawer on click, finding the DrawerLayout through the activity given at
 * construction.
 */
package app.ui.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.melnetec.vpn.activity.MainActivity;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class MainDrawerClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainDrawerClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    boolean isInForeground = MainActivity.isInForeground;
    // Throws if the stored activity is null, so no view lookup is attempted.
    Intrinsics.checkNotNullParameter(activity, "this$0");
    ((DrawerLayout) activity.findViewById(ViewIds.drawerLayout)).closeDrawer(8388611);
  }
}
