/*
 * Handles a loaded account response by storing it on the repository. It shows a notification once
 * when the subscription is canceled, then derives planIndex and periodIndex from the plan data and
 * finally passes the response to the callback. A shared-preferences flag limits the notification
 * to once per cancellation: it is set after notifying and cleared whenever the subscription is not
 * canceled. When getData() is null, only the account field is set and the callback still runs.
 */
package app.data;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.content.res.AppCompatResources;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.AccountResponseItem;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public final class AccountSubscriptionHandler implements Consumer {
  
  public final AccountRepository viewModel;
  
  public final Function1 onLoaded;
  
  public AccountSubscriptionHandler(final AccountRepository viewModel, final Function1 onLoaded) {

    this.viewModel = viewModel;
    this.onLoaded = onLoaded;
  }
  
  @Override
  public final void accept(Object value) {
    int result;
    AccountRepository repository = this.viewModel;
    Function1 callback = this.onLoaded;
    AccountResponseItem it = (AccountResponseItem)value;
    repository.account = it;
    if (it.getData() != null) {
      if (repository.isSubscriptionCanceled()) {
        // Skips the notification if the flag is already set; the flag is set below once the
        // notification has been posted.
        if (!repository.prefs.getPrefs().getBoolean("isNotificationForCancelledSubscriptionShowed", false)) {
          NotificationHelper notificationHelper = repository.notificationHelper;
          String description = notificationHelper.context.getString(R.string.notifications_subscription_canceled_description);
          NotificationCompat.Builder l = new NotificationCompat.Builder(notificationHelper.context, "promo");
          l.setAutoCancel(true);
          Drawable drawable = AppCompatResources.getDrawable(notificationHelper.context, R.mipmap.ic_launcher);
          Bitmap bitmap;
          if (drawable == null) {
bitmap = null;
} else {
            // The launcher drawable is drawn into a bitmap of its intrinsic size so it can serve
            // as the large icon; a null drawable leaves the large icon null.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            drawable.setBounds(0, 0, c.getWidth(), c.getHeight());
            drawable.draw(c);
          }
          l.setLargeIcon(bitmap);
          l.setContentTitle(notificationHelper.context.getString(R.string.app_name));
          NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
          style.bigText(description);
          l.setStyle(style);
          l.setContentText(description);
          l.setPriority(0);
          String model = Build.MODEL;
          boolean isFireTvModel = model.startsWith("AFT");
          // Devices other than Fire TV get a dedicated small icon.
          if (!isFireTvModel && !notificationHelper.context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
            l.setSmallIcon(R.drawable.ic_notification_disconnected);
          }
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse(notificationHelper.context.getString(R.string.url_subscription_canceled)));
          intent.putExtra("com.android.browser.application_id", notificationHelper.context.getPackageName());
          l.setContentIntent(PendingIntent.getActivity(notificationHelper.context, 0, intent, 0));
          NotificationManagerCompat.from(notificationHelper.context).notify(3, l.build());
          repository.prefs.getPrefs().setBoolean("isNotificationForCancelledSubscriptionShowed", true);
        }
      } else {
        // Clearing the flag here lets a later cancellation post the notification again.
        repository.prefs.getPrefs().setBoolean("isNotificationForCancelledSubscriptionShowed", false);
      }
      // Plan text is tested in the order "12", "6", "2 Years". For example, "12 Months" gives 2,
      // "6 Months" gives 1, "2 Years" gives 3, and anything else gives 0.
      repository.planIndex = it.getData().getPlan().contains("12") ? 2 : it.getData().getPlan().contains("6") ? 1 : it.getData().getPlan().contains("2 Years") ? 3 : 0;
      // Resulting periodIndex: 2 in the grace period; for trials 1 if canceled, else 0; 3 when not
      // active; otherwise 1 or 0 from the expiry window below.
      if (it.getData().getInGracePeriod()) {
        result = 2;
      }
       else if (it.getData().isTrial()) {
        result = repository.isSubscriptionCanceled() ? 1 : 0;
      } else {
        int result2;
        if (!it.getData().isActive()) {
          result2 = 3;
        } else {
          // getExpiresAt() is treated as seconds, hence the multiplication by 1000. toDays
          // truncates, so 10.9 days left counts as 10, and an expiry already past gives a negative
          // count that falls inside either window.
          long remainedTimeInMillis = it.getData().getExpiresAt() * 1000 - System.currentTimeMillis();
          int days = (int)TimeUnit.MILLISECONDS.toDays(remainedTimeInMillis);
          // A canceled subscription near expiry gets 1, using a 10-day window for planIndex 0 and
          // 30 days otherwise. For example, with 15 days left and canceled, planIndex 0 gives 0
          // but planIndex 2 gives 1.
          if (repository.planIndex == 0 ? days <= 10 && repository.isSubscriptionCanceled() : days <= 30 && repository.isSubscriptionCanceled()) {
            result2 = 1;
          } else {
            result2 = 0;
          }
        }
        result = result2;
      }
      repository.periodIndex = result;
    }
    // Runs after every repository field is updated, so the callback sees the new values.
    callback.invoke(it);
  }
}
