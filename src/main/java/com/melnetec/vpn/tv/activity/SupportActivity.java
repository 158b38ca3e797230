/*
 * TV support form: a leanback guided step with an editable message action and a send action. The
 * enclosing activity holds the TicketViewModel, whose ticketSent and loadingState are watched by
 * SupportSentObserver and WaitingFragmentObserver. On send, the fragment reads the typed text,
 * stores it in the view model and submits it. waitingFragment is built with the wait_please text.
 */
package com.melnetec.vpn.tv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.lifecycle.ViewModelProvider;

import app.tv.listeners.SupportSentObserver;
import app.tv.listeners.WaitingFragmentObserver;
import app.tv.settings.WaitingFragment;
import app.viewmodel.TicketViewModel;

import com.melnetec.v2.R;

import java.util.List;

/** TV contact support: a message field and a send action; the message goes to v1/ticket. */
public final class SupportActivity extends FragmentActivity {
    public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;
    public TicketViewModel supportViewModel;
    public WaitingFragment waitingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so the caller sees a cancel unless a later setResult replaces
        // it.
        setResult(DEFAULT_RESULT);
        // Created on every onCreate, even when the step fragment is being restored.
        waitingFragment = WaitingFragment.newInstance(R.string.wait_please);
        supportViewModel = new ViewModelProvider(this).get(TicketViewModel.class);
        supportViewModel.ticketSent.observe(this, new SupportSentObserver(this));
        supportViewModel.loadingState.observe(this, new WaitingFragmentObserver(this));
        // On recreation the fragment manager restores the guided step, so adding it again would
        // put a second one on top.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, new SupportStepFragment(), android.R.id.content);
        }
    }

    /**
     * Static, so the system can recreate it without an activity instance. It reaches the view
     * model through requireActivity.
     */
    public static final class SupportStepFragment extends GuidedStepSupportFragment {
        /**
         * Action ids; the send click looks up the message action again by ACTION_MESSAGE.
         */
        private static final long ACTION_MESSAGE = 1L;
        private static final long ACTION_SEND = 2L;

        @Override
        public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
            return new GuidanceStylist.Guidance(getString(R.string.tv_support_title), getString(R.string.tv_support_description), "", null);
        }

        @Override
        public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
            // The message is the editable description of this action, typed as text that may span
            // several lines.
            actions.add(new GuidedAction.Builder(getContext()).id(ACTION_MESSAGE)
                    .title(R.string.tv_support_message)
                    .descriptionEditable(true)
                    .descriptionInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                    .build());
            actions.add(new GuidedAction.Builder(getContext()).id(ACTION_SEND).title(R.string.tv_support_send).build());
        }

        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            if (action.getId() == ACTION_SEND) {
                CharSequence message = findActionById(ACTION_MESSAGE).getDescription();
                // Null, empty or blank text, such as three spaces, sends nothing and shows no
                // feedback.
                if (message == null || message.toString().trim().isEmpty()) return;
                // The cast needs this fragment to be hosted by SupportActivity; any other host
                // throws ClassCastException.
                TicketViewModel viewModel = ((SupportActivity) requireActivity()).supportViewModel;
                // The text is stored first because submitTicket takes no argument.
                viewModel.setTicketMessage(message.toString());
                viewModel.submitTicket();
            }
        }

        @Override
        public int onProvideTheme() {
            return R.style.AppTheme_Leanback_GuidedStep;
        }
    }
}
