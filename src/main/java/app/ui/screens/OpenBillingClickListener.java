/*
 * Dialog button handler that opens the billing client-area web page in a browser and then
 * dismisses the dialog.
 */
package app.ui.screens;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class OpenBillingClickListener implements DialogInterface.OnClickListener {

    public final PrivacySettingsFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseFragment fragment = owner;

        final Context context = fragment.getAppContext();
        final Uri uri = Uri.parse("https://provider.example/billing/clientarea");
        final Intent intent = new Intent("android.intent.action.VIEW", uri);
        // The browser application id extra names this app as the source, so browsers that honour
        // it reuse one window for the app's links.
        intent.putExtra("com.android.browser.application_id", context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("Utils", "Activity was not found for intent, " + intent);
        }
        dialog.dismiss();
    }

    public OpenBillingClickListener(PrivacySettingsFragment owner) {
        this.owner = owner;
    }
}
