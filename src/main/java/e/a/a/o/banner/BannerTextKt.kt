/*
 * Builds the styled text for account banners: an expired notice, or an expiring notice with days
 * left, followed by a tappable action. buildExpiredBanner and buildExpiringBanner each read expiry
 * times in seconds from AccountRepository and format a date. Each then picks a base message and
 * appends either the landing-link span from buildExtendPlanSpan or a span that runs the caller's
 * callback. BannerTextKt forwards to the top-level functions for Java callers.
 */
package e.a.a.o.banner

import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import androidx.core.content.ContextCompat
import app.data.AccountRepository
import e.a.a.span.ColorClickableSpan
import com.melnetec.v2.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Returns the whole string in bold, with only the landing-link substring colored and clickable.
 * Tapping it opens a browser view intent, and a missing handler is logged instead of thrown.
 */
fun buildExtendPlanSpan(color: Int, context: Context): SpannableString {
    val string = context.getString(R.string.visit_melnetec_to_extend_your_plan)
    val spannableString = SpannableString(string)
    val landingLink: String = context.getString(R.string.melnetec_link_to_landing)
    val colorClickableSpan = ColorClickableSpan(
        {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://landing.example"))
            // Sets the extra whose key is Browser.EXTRA_APPLICATION_ID to this package name, as
            // the browser's identifier for the calling app.
            intent.putExtra("com.android.browser.application_id", context.packageName)
            try {
                context.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                Log.w("Utils", "Activity was not found for intent, $intent")
            }
        },
        color
    )

    // The search starts at index 1, so the link text must appear after the first character. If it
    // is not found, the index is -1 and setSpan throws.
    val indexBeforeLink = string.indexOf(landingLink, 1)
    spannableString.setSpan(
        colorClickableSpan,
        indexBeforeLink,
        indexBeforeLink + landingLink.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableString.setSpan(
        StyleSpan(Typeface.BOLD), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

fun buildExpiredBanner(
    expired: Boolean,
    context: Context,
    accountRepository: AccountRepository?,
    onExtendClickFunction: () -> Unit
): CharSequence {
    val landingPageSpan = SpannableString(context.getString(R.string.main_banner_expired))
    // Times are in seconds, so they are multiplied by 1000 for Date. With no repository, the
    // current time is used.
    val expiresAt = accountRepository?.getExpiresAt() ?: (System.currentTimeMillis() / 1000)
    val date = Date(expiresAt * 1000)
    val sdf = SimpleDateFormat("MMM d, y", Locale.US)
    val readableDate = sdf.format(date)

    val subtitle = SpannableString(context.getString(R.string.account_expired_message, readableDate))

    // When expired is true, the banner shows the dated message; otherwise it shows the generic
    // expired text.
    val base = if (expired) subtitle else landingPageSpan

    val spannableString: SpannableString
    var action: SpannableString
    val isDead = accountRepository?.isInGracePeriod() ?: false

    val expiredTextColor = ContextCompat.getColor(context, R.color.invalidColor)

    // When isInGracePeriod is false or unknown, the action is the landing-link span. Otherwise a
    // "reactivate" span covering the whole text runs the callback.
    if ("release".contains("amazon") || !isDead) {
        spannableString = buildExtendPlanSpan(expiredTextColor, context)
        action = spannableString
    } else {
        action = SpannableString(context.getString(R.string.reactivate_your_plan))

        action.setSpan(ColorClickableSpan(onExtendClickFunction, expiredTextColor), 0, action.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    }

    // TextUtils.concat keeps the spans of both parts, joined by a single space.
    return TextUtils.concat(base, " ", action)
}

fun buildExpiringBanner(
    showSubtitle: Boolean,
    accountRepository: AccountRepository?,
    expiring: Boolean,
    context: Context,
    onExtendClickFunction: () -> Unit
): CharSequence {
    val isTrial = accountRepository?.account?.data?.isTrial ?: false
    // expiring selects the grace-period end; otherwise the account expiry is used. Either value is
    // converted from seconds to milliseconds.
    val expirationDate = (if (expiring) {
        accountRepository?.account?.data?.gracePeriodExpiresAt
            ?: (System.currentTimeMillis() / 1000)
    } else {
        accountRepository?.getExpiresAt() ?: (System.currentTimeMillis() / 1000)
    }) * 1000

    // Milliseconds remaining; this is negative once the date has passed.
    val daysLeft =
        (expirationDate - System.currentTimeMillis())

    // toDays truncates toward zero and abs drops the sign. For example, 36 hours gives 1, 20 hours
    // gives 0, and -50 hours gives 2.
    val days = abs(TimeUnit.MILLISECONDS.toDays(daysLeft).toInt())
    val lessThanOneDay = (days < 1)

    // Branch order matters: the grace period wins over trial, and trial wins over plain expiry.
    // days fills the format argument.
    val message = context.getString(
        when {
            expiring && !lessThanOneDay -> R.string.main_banner_grace_period
            expiring && lessThanOneDay -> R.string.main_banner_grace_period_less_then_24_hours
            isTrial && !lessThanOneDay -> R.string.main_banner_trial
            isTrial && lessThanOneDay -> R.string.main_banner_trial_less_then_24_hours
            lessThanOneDay -> R.string.main_banner_expiring_less_then_24_hours
            else -> R.string.main_banner_expiring
        }, days
    )

    val readableDate = SimpleDateFormat("MMM d, y", Locale.US).format(Date(expirationDate))
    val subtitle = SpannableString(context.getString(R.string.account_expiring_message, readableDate))

    val base = SpannableString(if (showSubtitle) subtitle else message)

    var action: SpannableString
    val isDead = accountRepository?.isInGracePeriod() ?: false

    val expiredTextColor = ContextCompat.getColor(context, R.color.warningColor)
    // On a TV, the landing-link span is used regardless of grace state.
    val isTv =
        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

    if ("release".contains("amazon") || isTv || !isDead) {
        action = buildExtendPlanSpan(expiredTextColor, context)
    } else {
        action = SpannableString(context.getString(R.string.extend_your_plan))

        action.setSpan(ColorClickableSpan(onExtendClickFunction, expiredTextColor), 0, action.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return TextUtils.concat(base, " ", action)
}

// Java callers reach the banner builders as BannerTextKt.INSTANCE
object BannerTextKt {
    /**
     * Fully qualified names reach the top-level functions. An unqualified call would resolve to
     * this member and recurse.
     */
    fun buildExpiredBanner(expired: Boolean, context: Context, accountRepository: AccountRepository?, onExtendClickFunction: () -> Unit) =
        e.a.a.o.banner.buildExpiredBanner(expired, context, accountRepository, onExtendClickFunction)

    fun buildExpiringBanner(showSubtitle: Boolean, accountRepository: AccountRepository?, expiring: Boolean, context: Context, onExtendClickFunction: () -> Unit) =
        e.a.a.o.banner.buildExpiringBanner(showSubtitle, accountRepository, expiring, context, onExtendClickFunction)
}
