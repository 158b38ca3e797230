package app.viewmodel;

import com.melnetec.vpn.model.response.TicketResponseItem;

import m.r.c.Intrinsics;

// Successful ticket creation
public final class TicketSuccessConsumer implements j.a.q.b {
    public final /* synthetic */ TicketViewModel owner;

    @Override
    public final void a(Object obj) {
        TicketViewModel ticketViewModel = owner;
        TicketResponseItem ticketResponseItem = (TicketResponseItem) obj;
        Intrinsics.e(ticketViewModel, "this$0");
        ticketViewModel.ticketId = ticketResponseItem.getData().getTicketId();
        ticketViewModel.ticketSent.setValue(Boolean.TRUE);
        ticketViewModel.loadingState.setValue(8);
    }

    public /* synthetic */ TicketSuccessConsumer(TicketViewModel ticketViewModel) {
        this.owner = ticketViewModel;
    }
}
