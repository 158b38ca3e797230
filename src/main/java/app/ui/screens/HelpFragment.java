/*
 * Help screen that shows a version label and routes taps on its cards and rows to listener
 * objects, each given this fragment. The hosting context must implement HelpCallbacks: onAttach
 * casts it, which throws ClassCastException if it does not, and onDetach drops the reference so it
 * is held only while attached. The back control follows the same device_type rule as the general
 * settings screen, closing the activity when shown.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;

/** Represents a fragment for the Help screen. */
public final class HelpFragment extends BaseFragment {
    //region INTERFACES

    /** Represents callbacks for the Help fragment. */
    public static interface HelpCallbacks {
        void onAcknowledgementsRequested();

        void onDebugInfoRequested();

        void onSupportRequested();
    }

    //endregion
    public static final int DEFAULT_VALUE = 0;

    /**
     * Non-null only between onAttach and onDetach, so code reaching it outside that window sees
     * null.
     */
    public HelpCallbacks listener;

    /** Creates a new instance of the HelpFragment. */
    public HelpFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((CustomTextView) this.getView().findViewById(ViewIds.titleTextView)).setText(R.string.help_title);
        Context context = getAppContext();

        // A device_type of 1 hides back; any other value keeps it and routes taps to
        // CloseActivityClickListener.
        if (context.getResources().getInteger(R.integer.device_type) == 1) {
            ((FrameLayout) this.getView().findViewById(ViewIds.backLayout)).setVisibility(View.GONE);
        } else {

            ((FrameLayout) this.getView().findViewById(ViewIds.backLayout)).setOnClickListener(new CloseActivityClickListener(this));
        }

        ((CardView) this.getView().findViewById(ViewIds.helpCenterCardView)).setOnClickListener(new BillingUrlClickListener(this));
        ((LinearLayout) this.getView().findViewById(ViewIds.ticketsConversationsCardView)).setOnClickListener(new HelpCenterClickListener(this));
        ((LinearLayout) this.getView().findViewById(ViewIds.contactSupportCardView)).setOnClickListener(new ContactSupportClickListener(this));
        ((FrameLayout) this.getView().findViewById(ViewIds.debugInfoLayout)).setOnClickListener(new DebugInfoClickListener(this));
        ((FrameLayout) this.getView().findViewById(ViewIds.acknowledgmentLayout)).setOnClickListener(new AcknowledgementClickListener(this));
        ((FrameLayout) this.getView().findViewById(ViewIds.privacyLayout)).setOnClickListener(new PrivacyLinkListener(this));
        ((FrameLayout) this.getView().findViewById(ViewIds.termsLayout)).setOnClickListener(new TermsLinkListener(this));

        // These literals fill help_version_text's two format arguments in order, name then code;
        // they are not read from the installed package.
        String versionName = "1.8.55";
        int versionCode = 1119;

        ((CustomTextView) this.getView().findViewById(ViewIds.versionTextView)).setText(getString(R.string.help_version_text, versionName, versionCode));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        listener = (HelpCallbacks) context;
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so no reference to the departing host remains once
        // detachment completes.
        listener = null;

        super.onDetach();
    }
}
