/*
 * Builds the status notifications for each VPN state: spoofing, waiting, connecting, connected,
 * reconnecting and kill switch. They use the channels that the constructor registers. Each build
 * method makes a new NotificationCompat builder and sets its text, priority and launcher large
 * icon. It sets no small icon on the checked TV devices, and a tap opens MainActivity. The
 * connected and reconnecting builders also pass through addActions, which adds a stop button and,
 * when auto-connect is on, a disable-auto-connect button. Nothing is posted here; callers get the
 * built Notification back.
 */
package app.data

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.melnetec.v2.R
import com.melnetec.vpn.activity.MainActivity
import com.melnetec.vpn.vpn.StopVpnActivity

/**
 * mPrefs is read only by addActions, for the auto-connect setting.
 */
class NotificationHelper(
    @JvmField val context: Context,
    private val mPrefs: AppPrefs
) {

    /**
     * Channels exist only from API 26. The three IDs created here must match the IDs passed to the
     * builders below. Creating an existing channel again keeps the importance the user chose.
     */
    init {
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel("openvpn_bg", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
            manager.createNotificationChannel(NotificationChannel("openvpn_killswitch", context.getString(R.string.notifications_killswitch_title), NotificationManager.IMPORTANCE_DEFAULT))
            manager.createNotificationChannel(NotificationChannel("promo", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

    /**
     * Draws a drawable into a new ARGB_8888 bitmap for setLargeIcon. It returns null when the
     * resource cannot be loaded, and then the large icon stays unset.
     */
    private fun Context.getBitmapFromDrawable(id: Int): Bitmap? {
        val drawable = androidx.core.content.ContextCompat.getDrawable(this, id) ?: return null
        // Drawables with no intrinsic size report a non-positive value, and createBitmap rejects
        // sizes of zero or less. Such drawables therefore fall back to a 1×1 bitmap.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // draw() paints only inside the bounds, so the bounds must match the bitmap or the image
        // comes out clipped or blank.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    // Shown by GpsSpoofService while the location is spoofed
    fun showSpoofingStatus(title: String, locationName: String): Notification {
        val notificationBuilder = NotificationCompat.Builder(context, "openvpn_bg")
        // With only-alert-once and ongoing set, later updates replace this notification without a
        // sound, and the user cannot swipe it away.
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(locationName)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
        notificationBuilder.setSmallIcon(2131231320)
        val contentIntent = MainActivity.getMainActivityIntent(context)
        // Uses request code 0 and no flags. If a matching PendingIntent already exists, that one
        // is returned as it stands, extras included.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, contentIntent, 0))
        return notificationBuilder.build()
    }

    // Adds the stop and disable-auto-connect actions; on a TV they open the main screen instead
    fun addActions(notificationBuilder: NotificationCompat.Builder) {
        val intent = if ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            MainActivity.getMainActivityIntent(context)
        } else {
            Intent(context, StopVpnActivity::class.java)
        }
        // Both actions use request code 0. On devices that are not TVs their intents differ by
        // action, so they resolve to two separate PendingIntents. On a TV both are MainActivity
        // intents.
        val stopPendingIntent = PendingIntent.getActivity(context, 0, intent, 0)
        notificationBuilder.addAction(
            2131231040,
            context.getString(R.string.cancel_connection),
            stopPendingIntent
        )

        // Any non-zero autoConnectType adds the second button. With 0 the notification has only
        // the stop action.
        if (mPrefs.autoConnectType != 0) {
            val mainIntent =
                Intent(
                    context,
                    StopVpnActivity::class.java
                ).setAction("ACTION_DISABLE_AUTO_CONNECT")
            val mainIntentSketchy =
                if ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                    MainActivity.getMainActivityIntent(context)
                } else {
                    mainIntent
                }
            val disableAutoPendingIntent = PendingIntent.getActivity(context, 0, mainIntentSketchy, 0)
            // Both actions use the same icon resource; only the label and the target differ.
            notificationBuilder.addAction(
                2131231040,
                context.getString(R.string.auto_connect_disconnect_auto),
                disableAutoPendingIntent
            )
        }
    }
    fun buildConnectedNotification(locationName: String): Notification {
        // The small custom layout holds the description and three pause buttons. Each button opens
        // MainActivity with the pause value 5, 30 or 60.
        val views = RemoteViews(context.packageName, R.layout.notification_connected_small)
        val descriptionText =
            context.getString(R.string.notifications_connected_description, locationName)
        views.setTextViewText(R.id.notificationText, descriptionText as CharSequence?)
        val intent5 = MainActivity.getMainActivityIntentWithPause(context, 5)
        // PendingIntent matching ignores extras, so the three pause buttons get separate request
        // codes. That keeps them apart even if their intents differ only in extras. The remainder
        // lies in 0–999; a clock ending in 742 gives codes 743, 744 and 745. FLAG_UPDATE_CURRENT
        // refreshes the extras of any older PendingIntent with the same code.
        val id = (System.currentTimeMillis() % 1000).toInt()
        val pendingIntent5 = PendingIntent.getActivity(context, id + 1, intent5, PendingIntent.FLAG_UPDATE_CURRENT)
        val intent30 = MainActivity.getMainActivityIntentWithPause(context, 30)
        val pendingIntent30 = PendingIntent.getActivity(context, id + 2, intent30, PendingIntent.FLAG_UPDATE_CURRENT)
        val intent60 = MainActivity.getMainActivityIntentWithPause(context, 60)
        val pendingIntent60 = PendingIntent.getActivity(context, id + 3, intent60, PendingIntent.FLAG_UPDATE_CURRENT)
        views.setOnClickPendingIntent(R.id.pause5, pendingIntent5)
        views.setOnClickPendingIntent(R.id.pause30, pendingIntent30)
        views.setOnClickPendingIntent(R.id.pause60, pendingIntent60)
        val notificationBuilder = NotificationCompat.Builder(context, "openvpn_bg")
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setOngoing(true)
        // The decorated style keeps the system header and the action buttons around the custom
        // RemoteViews content.
        val decoratedCustomViewStyle = NotificationCompat.DecoratedCustomViewStyle()
        notificationBuilder.setStyle(decoratedCustomViewStyle)
        notificationBuilder.setCustomContentView(views)
        notificationBuilder.setLargeIcon(context.getBitmapFromDrawable(R.mipmap.ic_launcher))
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
        val model = Build.MODEL
        // No small icon is set on devices whose model contains the checked marker or that report
        // the checked system feature. Every other device gets a status-bar icon. The same test is
        // repeated in the builders below.
        if (model.contains("AFT") || context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
        } else {
            notificationBuilder.setSmallIcon(2131231320)
        }

        // addActions reads prefs on every call, so a rebuilt notification shows the current
        // auto-connect setting.
        addActions(notificationBuilder)

        val contentIntent = MainActivity.getMainActivityIntent(context)
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and delivers the
        // intent to its onNewIntent, instead of stacking a new instance.
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // FLAG_ONE_SHOT lets this tap intent fire only once. The other builders pass flag 0 for
        // their tap intents.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_ONE_SHOT))
        return notificationBuilder.build()
    }

    /**
     * Same setup as buildConnectingNotification, but with no location: the text is the fixed
     * waiting string, and no actions are added.
     */
    fun buildWaitingNotification(): Notification {
        val notificationBuilder = NotificationCompat.Builder(context, "openvpn_bg")
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setLargeIcon(context.getBitmapFromDrawable(R.mipmap.ic_launcher))
        notificationBuilder.setContentTitle(context.getString(R.string.notifications_connecting_title))
        notificationBuilder.setContentText(context.getString(R.string.waiting))
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
        val model = Build.MODEL
        if (model.contains("AFT") || context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
        } else {
            // This builder, like the connecting, reconnecting and kill-switch builders, uses a
            // different small-icon resource from the connected and spoofing notifications.
            notificationBuilder.setSmallIcon(2131231322)
        }
        val contentIntent = MainActivity.getMainActivityIntent(context)
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, contentIntent, 0))
        return notificationBuilder.build()
    }

    /**
     * Gets no stop or disable actions; only the connected and reconnecting builders call
     * addActions.
     */
    fun buildConnectingNotification(locationName: String): Notification {
        val notificationBuilder = NotificationCompat.Builder(context, "openvpn_bg")
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setLargeIcon(context.getBitmapFromDrawable(R.mipmap.ic_launcher))
        notificationBuilder.setContentTitle(context.getString(R.string.notifications_connecting_title))
        val descriptionText =
            context.getString(R.string.notifications_connecting_description, locationName)
        notificationBuilder.setContentText(descriptionText)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
        val model = Build.MODEL
        if (model.contains("AFT") || context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
        } else {
            notificationBuilder.setSmallIcon(2131231322)
        }

        val contentIntent = MainActivity.getMainActivityIntent(context)
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, contentIntent, 0))
        return notificationBuilder.build()
    }

    /**
     * Uses its own channel at default importance and is not ongoing. Unlike the status
     * notifications, it can alert and can be dismissed.
     */
    fun buildKillSwitchNotification(): Notification {
        val descriptionText = context.getString(R.string.notifications_killswitch_description)
        val notificationBuilder = NotificationCompat.Builder(context, "openvpn_killswitch")
        notificationBuilder.setOnlyAlertOnce(true)
        // BigTextStyle lets the full description expand past the single collapsed line that
        // setContentText gives.
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(descriptionText)
        notificationBuilder.setStyle(bigTextStyle)
        notificationBuilder.setLargeIcon(context.getBitmapFromDrawable(R.mipmap.ic_launcher))
        notificationBuilder.setContentTitle(context.getString(R.string.notifications_killswitch_title))
        notificationBuilder.setContentText(descriptionText)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val model = Build.MODEL
        if (model.contains("AFT") || context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
        } else {
            notificationBuilder.setSmallIcon(2131231322)
        }

        val contentIntent = MainActivity.getMainActivityIntent(context)
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, contentIntent, 0))
        return notificationBuilder.build()
    }

    /**
     * Like buildConnectingNotification but with the reconnecting strings, plus the buttons from
     * addActions.
     */
    fun buildReconnectingNotification(locationName: String): Notification {
        val notificationBuilder = NotificationCompat.Builder(context, "openvpn_bg")
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setLargeIcon(context.getBitmapFromDrawable(R.mipmap.ic_launcher))
        notificationBuilder.setContentTitle(context.getString(R.string.notifications_reconnecting_title))
        val descriptionText =
            context.getString(R.string.notifications_reconnecting_description, locationName)
        notificationBuilder.setContentText(descriptionText)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
        val model = Build.MODEL
        if (model.contains("AFT") || context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
        } else {
            notificationBuilder.setSmallIcon(2131231322)
        }

        addActions(notificationBuilder)

        val contentIntent = MainActivity.getMainActivityIntent(context)
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, contentIntent, 0))
        return notificationBuilder.build()
    }
}
