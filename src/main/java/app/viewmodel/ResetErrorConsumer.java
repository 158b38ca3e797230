/*
 * On an error for TicketViewModel, clears ticketId, sets ticketSent to false, prints the stack
 * trace and sets loadingState to 8.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

// Error handling for ticket submission
public final class ResetErrorConsumer implements io.reactivex.functions.Consumer {
    public final /* synthetic */ TicketViewModel owner;

    @Override
    public final void accept(Object obj) {
        TicketViewModel ticketViewModel = owner;
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(ticketViewModel, "this$0");
        // ticketId is cleared before ticketSent changes, so observers of ticketSent never read an
        // id left by an earlier success.
        ticketViewModel.ticketId = "";
        ticketViewModel.ticketSent.setValue(Boolean.FALSE);
        error.printStackTrace();
        ticketViewModel.loadingState.setValue(8);
    }

    public /* synthetic */ ResetErrorConsumer(TicketViewModel ticketViewModel) {
        this.owner = ticketViewModel;
    }
}
