/*
 * After a value is emitted, builds the next launch intent from the activity and its AppPrefs with
 * createLaunchIntent. It then starts that intent and finishes the second registration screen.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.Register2Activity;

import app.data.AppPrefs;
import app.data.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Register2LoginObserver implements Observer {

  public final Register2Activity activity;

  public Register2LoginObserver(Register2Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    Register2Activity activity = this.activity;
    Boolean registered = (Boolean) value;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    AppPrefs prefs = activity.prefs;
    // The activity must have initialized prefs before any emission; otherwise an
    // UninitializedPropertyAccessException naming mPrefs is thrown and nothing is launched.
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
      throw null;
    }
    activity.startActivity(AppUtils.Helpers.createLaunchIntent(activity, prefs));
    activity.finish();
  }
}
