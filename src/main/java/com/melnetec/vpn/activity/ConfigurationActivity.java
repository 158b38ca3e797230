/*
 * Shows a configuration step with a single continue button, then either reports the outcome to its
 * caller or moves on once that step succeeds. createIntent picks the phone or tablet screen by
 * R.integer.device_type and packs a follow-up Intent plus a flag. onCreate unpacks both and hands
 * the Intent to the continue button's listener. When an OK result comes back under request code
 * 100, the flag chooses between starting the app's launch intent and returning the result, and the
 * screen finishes either way.
 */
package com.melnetec.vpn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.tablet.ConfigurationTabletActivity;
import com.melnetec.vpn.view.CustomButton;

import app.ids.ViewIds;
import app.data.AppPrefs;
import app.data.AppUtils;
import app.di.AppComponent;
import app.ui.listeners.ActivityLaunchClickListener;

import kotlin.jvm.internal.Intrinsics;

public class ConfigurationActivity extends AppCompatActivity {
    public static final int DEFAULT_ID = 0;

    public AppPrefs prefs;
    public boolean needToGoNext;

    public ConfigurationActivity() {
        super();
    }

    /**
     * ARG_INTENT carries the Intent given to the continue button's listener;
     * ARG_IS_NEED_TO_GO_NEXT says whether success should open the launch intent instead of
     * returning a result.
     */
    public static final Intent createIntent(Context context, Intent intent, boolean isNeedToGoNext) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        boolean isPhone = context.getResources().getInteger(R.integer.device_type) == 0;
        Class cls = isPhone ? ConfigurationActivity.class : ConfigurationTabletActivity.class;
        Intent putExtra = new Intent(context, cls).putExtra("ARG_INTENT", intent).putExtra("ARG_IS_NEED_TO_GO_NEXT", isNeedToGoNext);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context,\n                    if (Utils.isPhone(context)) ConfigurationActivity::class.java else\n                        ConfigurationTabletActivity::class.java)\n                    .putExtra(ARG_INTENT, intent)\n                    .putExtra(ARG_IS_NEED_TO_GO_NEXT, isNeedToGoNext)");
        return putExtra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);

        prefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();

        Intent intent = getIntent();

        // Either extra may be absent: the wrapped Intent is then null and needToGoNext is false.
        Intent intent2 = intent != null ? (Intent) intent.getParcelableExtra("ARG_INTENT") : null;
        Intent intent3 = getIntent();
        needToGoNext = intent3 != null ? intent3.getBooleanExtra("ARG_IS_NEED_TO_GO_NEXT", false) : false;

        // 0 is RESULT_CANCELED, so leaving without a successful step reports cancel to the caller.
        setResult(0);

        ((CustomButton) findViewById(ViewIds.continueButton))
                .setOnClickListener(new ActivityLaunchClickListener(this, intent2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other request code, or a non-OK result, leaves the screen open.
        if (requestCode == 100 && resultCode == -1) {
            // With needToGoNext set, the launch intent built from prefs replaces returning a
            // result; otherwise RESULT_OK and the returned Intent go back to the caller.
            if (needToGoNext) {
                AppPrefs appPrefs = prefs;
                if (appPrefs != null) {
                    startActivity(AppUtils.Helpers.createLaunchIntent(this, appPrefs));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
                    throw null;
                }
            } else {
                setResult(-1, intent);
            }
            finish();
        }
    }
}
