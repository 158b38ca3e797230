/*
 * Forwards the tap to the fragment's TicketViewModel.
 */
package app.ui.screens;

import android.view.View;

import app.viewmodel.TicketViewModel;

// Sends the support message as a new ticket (v1/ticket)
public final class SendClickListener implements View.OnClickListener {
    public final SupportFragment owner;

    public SendClickListener(SupportFragment supportFragment) {
        this.owner = supportFragment;
    }

    @Override
    public final void onClick(View view) {
        TicketViewModel viewModel = this.owner.viewModel;
        // Taps before the fragment has its view model do nothing.
        if (viewModel != null) {
            viewModel.submitTicket();
        }
    }
}
