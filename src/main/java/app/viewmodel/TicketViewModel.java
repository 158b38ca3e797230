/*
 * Sends a support ticket whose text is held in ticketMessage and set through setTicketMessage.
 * submitTicket sets loadingState to 0 and posts the message to the base URL plus "v1/ticket" on
 * the io scheduler. It then delivers results on the Android main thread to TicketSuccessConsumer
 * or, on error, to ResetErrorConsumer.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.TicketRequestItem;

import app.di.AppComponent;
import app.network.ApiRepository;
import kotlin.jvm.internal.Intrinsics;

public final class TicketViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> ticketSent = new MutableLiveData<>();
    /**
     * Starts empty and is sent as-is with no blank check, so submitting before any message is set
     * sends an empty ticket.
     */
    public String ticketMessage = "";
    public ApiRepository networkManager;
    public String ticketId;
    public TicketViewModel() {
        AppComponent appComponent = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        networkManager = appComponent.apiRepository.get();
    }

    public final void submitTicket() {
        // Set before the request is built, so the loading state changes even if building the
        // request throws.
        this.loadingState.setValue(Integer.valueOf(0));
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        ApiRepository mNetworkManager = this.networkManager;

            TicketRequestItem ticketRequestItem = new TicketRequestItem(ticketMessage);
            Intrinsics.checkNotNullParameter(ticketRequestItem, "ticketRequestItem");
            io.reactivex.Observable ticketRequest = mNetworkManager.apiService.createTicket(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v1/ticket"), ticketRequestItem).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(ticketRequest,
                "apiService.createTicket(\"${MyApplication.getBaseUrl()}v1/ticket\", ticketRequestItem)\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");

        disposables.add(ticketRequest.subscribe(new TicketSuccessConsumer(this), new ResetErrorConsumer(this)));
    }


    public final void setTicketMessage(String str) {
        // Rejects null, so this setter never stores null in ticketMessage.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.ticketMessage = str;
    }

}
