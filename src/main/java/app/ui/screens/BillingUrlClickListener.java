/*
 * Opens the billing URL string resource in whatever app handles a VIEW intent for it, using the
 * fragment's application context, and logs a warning instead of crashing when no app can handle
 * it.
 */
package app.ui.screens;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.melnetec.v2.R;
import kotlin.jvm.internal.Intrinsics;

public final class BillingUrlClickListener implements View.OnClickListener {
    public final HelpFragment owner;

    public BillingUrlClickListener(HelpFragment helpFragment) {
        this.owner = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment helpFragment = this.owner;
        Intrinsics.checkNotNullParameter(helpFragment, "this$0");
        Context appContext = helpFragment.getAppContext();
        String string = helpFragment.getString(R.string.url_billing);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_billing)");
        Intrinsics.checkNotNullParameter(appContext, "context");
        Intrinsics.checkNotNullParameter(string, "url");
        Uri parse = Uri.parse(string);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // The browser application-id extra carries this app's package name, which lets a browser
        // reuse one tab for repeated launches from this app.
        intent.putExtra("com.android.browser.application_id", appContext.getPackageName());
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Log.w("Utils", Intrinsics.stringPlus("Activity was not found for intent, ", intent));
        }
    }
}
