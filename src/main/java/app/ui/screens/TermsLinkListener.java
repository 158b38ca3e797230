/*
 * Opens the terms address, read from a string resource, in whatever app handles a VIEW intent for
 * it, using the help fragment's context. When no app can handle it, a warning is logged and
 * nothing else happens.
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

public final class TermsLinkListener implements View.OnClickListener {
    public final HelpFragment owner;

    @Override
    public final void onClick(View view) {
        HelpFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Context context = owner.getAppContext();
        String string = owner.getString(R.string.url_terms);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_terms)");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(string, "url");
        Uri uri = Uri.parse(string);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // The standard browser application-id extra, set to this package name, lets a browser
        // reuse one window for links from this app.
        intent.putExtra("com.android.browser.application_id",
                context.getPackageName());
        try {
            context.startActivity(intent);
            return;
        } catch (ActivityNotFoundException unused) {
            Log.w("Utils", Intrinsics.stringPlus("Activity was not found for intent, ", intent));
            return;
        }
    }

    public TermsLinkListener(HelpFragment helpFragment) {
        super();
        this.owner = helpFragment;
    }
}
