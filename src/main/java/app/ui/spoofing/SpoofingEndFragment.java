/*
 * Shows the result of the mock-location check. On creation, start and resume, it asks
 * GpsSpoofService whether this app is the mock location app. It then sets the icon, description
 * and cancel-button text to match and saves the answer to AppPrefs as the spoofing flag. AppPrefs
 * is fetched in onCreate, before any lifecycle call that reads it. CancelClickListener repeats the
 * same check to choose between finishing the activity and reporting completion.
 */
package app.ui.spoofing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomButton;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;
import app.data.AppPrefs;
import app.di.AppComponent;

import kotlin.jvm.internal.Intrinsics;

public final class SpoofingEndFragment extends Fragment {
    public static final int flags;
    /**
     * Set in onCreate. Until then it is null, and updateStatusView throws if it runs earlier.
     */
    public AppPrefs prefs;

    static {
        flags = 0;
    }

    // Shows whether spoofing access is granted and stores the result in the prefs
    public final void updateStatusView() {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        AppPrefs currentPrefs;
        boolean enabled;
        // Needs a created view: if getView returns null, the lookup yields null and the setter
        // call throws NullPointerException.
        if (com.melnetec.vpn.gps.GpsSpoofService.isMockLocationApp(context)) {
            View view = this.getView();
            ((AppCompatImageView) (view == null ? null : view.findViewById(ViewIds.imageView)))
                    .setImageResource(R.drawable.ic_ok);
            view = this.getView();
            ((CustomTextView) (view == null ? null : view.findViewById(ViewIds.descriptionText)))
                    .setText(R.string.spoofing_access_true);
            view = this.getView();
            ((CustomButton) (view == null ? null : view.findViewById(ViewIds.cancel))).setText(R.string.close);
            currentPrefs = this.prefs;
            // This throws UninitializedPropertyAccessException when prefs is unset. By that point
            // the three views have already been updated, so the screen can show a result that was
            // never saved.
            if (currentPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
            enabled = true;
        } else {
            View view = this.getView();
            ((AppCompatImageView) (view == null ? null : view.findViewById(ViewIds.imageView)))
                    .setImageResource(R.drawable.ic_error);
            view = this.getView();
            ((CustomTextView) (view == null ? null : view.findViewById(ViewIds.descriptionText)))
                    .setText(R.string.spoofing_access_false);
            view = this.getView();
            ((CustomButton) (view == null ? null : view.findViewById(ViewIds.cancel)))
                    .setText(R.string.back_to_instructions);
            currentPrefs = this.prefs;
            if (currentPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
            enabled = false;
        }
        // The flag is written on every refresh, even when it has not changed, so the prefs always
        // hold the latest check.
        currentPrefs.setSpoofingEnabled(enabled);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Pulls AppPrefs from the settings provider of the application component. The cast assumes
        // that component is an AppComponent.
        this.prefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.page_spoofing_end, group, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up a change the user made in system settings while away from
        // this screen.
        this.updateStatusView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs just before onResume, so a normal return to this screen refreshes twice
        // with the same result.
        this.updateStatusView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View rootView = this.getView();
        ((CustomButton) (rootView == null ? null : rootView.findViewById(ViewIds.cancel)))
                .setOnClickListener(new CancelClickListener(this));
        // The first refresh happens as soon as the view exists, so the status is set before
        // onStart runs.
        this.updateStatusView();
    }
}
