package app.viewmodel;

import m.r.c.Intrinsics;

// Error handling for ticket submission
public final class ResetErrorConsumer implements j.a.q.b {
    public final /* synthetic */ TicketViewModel owner;

    @Override
    public final void a(Object obj) {
        TicketViewModel ticketViewModel = owner;
        Throwable error = (Throwable) obj;
        Intrinsics.e(ticketViewModel, "this$0");
        ticketViewModel.ticketId = "";
        ticketViewModel.ticketSent.setValue(Boolean.FALSE);
        error.printStackTrace();
        ticketViewModel.loadingState.setValue(8);
    }

    public /* synthetic */ ResetErrorConsumer(TicketViewModel ticketViewModel) {
        this.owner = ticketViewModel;
    }
}
