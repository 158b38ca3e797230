/*
 * On a ticket response, stores the ticket id from its data in TicketViewModel.ticketId, then sets
 * ticketSent to true and loadingState to 8, mirroring ResetErrorConsumer.
 */
package app.viewmodel;

import com.melnetec.vpn.model.response.TicketResponseItem;

import kotlin.jvm.internal.Intrinsics;

// Successful ticket creation
public final class TicketSuccessConsumer implements io.reactivex.functions.Consumer {
    public final /* synthetic */ TicketViewModel owner;

    @Override
    public final void accept(Object obj) {
        TicketViewModel ticketViewModel = owner;
        TicketResponseItem ticketResponseItem = (TicketResponseItem) obj;
        Intrinsics.checkNotNullParameter(ticketViewModel, "this$0");
        // ticketId is assigned before ticketSent becomes true, so an observer reacting to true
        // reads the new id; a null data would throw here before any LiveData changes.
        ticketViewModel.ticketId = ticketResponseItem.getData().getTicketId();
        ticketViewModel.ticketSent.setValue(Boolean.TRUE);
        ticketViewModel.loadingState.setValue(8);
    }

    public /* synthetic */ TicketSuccessConsumer(TicketViewModel ticketViewModel) {
        this.owner = ticketViewModel;
    }
}
