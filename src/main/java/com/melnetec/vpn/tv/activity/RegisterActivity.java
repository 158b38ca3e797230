/*
 * Hosts the TV registration flow on one guided-step screen that shows an information entry, a
 * sign-in action and a QR code of the registration link. Clicking sign-in reaches the activity
 * through its Runnable interface, which opens the login screen for a result. A successful result
 * with the matching request code makes this activity report success and close; otherwise the
 * preset cancelled result stands. The fragment takes the activity as its callback on attach, drops
 * it on detach, and starts QR loading once its view exists.
 */
package com.melnetec.vpn.tv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import com.melnetec.v2.R;

import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class RegisterActivity extends FragmentActivity implements Runnable {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Close the registration flow once the login screen reports success
        if (requestCode == 1000 && resultCode == -1) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle _bundle) {
        super.onCreate(_bundle);
        // With a restored state the fragment manager has already re-added the fragment, so adding
        // it here again would stack a second copy.
        if (_bundle == null) {
            GuidedStepSupportFragment.addAsRoot(this, new RegisterActivity.FirstStepFragment(), android.R.id.content);
        }

        // Cancelled is the default outcome, so leaving by back or any other path without a
        // successful login reports cancel to the caller.
        setResult(Activity.RESULT_CANCELED);
    }

    public static final class FirstStepFragment extends GuidedStepSupportFragment implements CoroutineScope {
        public Runnable callback;

        @Override // kotlinx.coroutines.CoroutineScope
        public CoroutineContext getCoroutineContext() {
            return Dispatchers.getDefault();
        }

        @Override
        public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
            Context context = getContext();
            String title = context.getString(R.string.tv_register_get_started);
            String description = context.getString(R.string.tv_register_get_started_description);
            // Info-only and not focusable, so this entry is shown as text and cannot be clicked;
            // ActionPresenter enlarges its title for that reason.
            GuidedAction guidedAction = new GuidedAction.Builder(context).title(title).description(description).multilineDescription(true).infoOnly(true).focusable(false).build();
            actions.add(guidedAction);
            Context signInContext = getContext();
            title = signInContext.getString(R.string.tv_register_button);
            description = signInContext.getString(R.string.tv_register_button_description);
            // Id 1 is the value onGuidedActionClicked checks before starting sign-in.
            GuidedAction signInAction = new GuidedAction.Builder(signInContext).id(1).title(title).description(description).build();
            actions.add(signInAction);
        }

        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            if (action.getId() == 1) {
                Runnable callback = this.callback;
                if (callback != null) {
                    callback.run();
                }
            }
        }

        @Override
        public GuidedActionsStylist onCreateActionsStylist() {
            return new ActionPresenter();
        }

        @Override
        public GuidanceStylist onCreateGuidanceStylist() {
            return new GuidanceStyle();
        }

        @Override
        public int onProvideTheme() {
            return R.style.AppTheme_Leanback_GuidedStep;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The host must implement Runnable; RegisterActivity does, and any other host would
            // make this cast throw ClassCastException.
            this.callback = (Runnable) context;
        }

        @Override
        public void onDetach() {
            this.callback = null;
            super.onDetach();
        }

        @Override
        public void onViewCreated(View view, Bundle bundle) {
            super.onViewCreated(view, bundle);
            // No extra context is added, so the loader inherits Dispatchers.Default from this
            // scope.
            kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QrCodeLoader(view, this, null));
        }
    }

    public static final class GuidanceStyle extends GuidanceStylist {
        @Override
        public int onProvideLayoutId() {
            return R.layout.layout_register_guidance;
        }
    }

    public static final class ActionPresenter extends GuidedActionsStylist {
        @Override
        public void onBindViewHolder(GuidedActionsStylist.ViewHolder viewHolder, GuidedAction action) {
            super.onBindViewHolder(viewHolder, action);
            if (!action.isFocusable()) {
                TextView textView = viewHolder.getTitleView();
                if (textView != null) {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 24 sp; this applies
                    // only to non-focusable actions such as the introductory entry.
                    textView.setTextSize(2, 24.0f);
                }
            }
        }
    }

    @Override
    public void run() {
        // Request code 1000 must match the check in onActivityResult, or a successful login would
        // not close this screen.
        startActivityForResult(new Intent(this, LoginActivity.class), 1000);
    }
}
