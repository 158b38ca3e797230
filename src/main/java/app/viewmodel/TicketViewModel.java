package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.TicketRequestItem;

import app.di.AppComponent;
import app.network.ApiRepository;
import kotlin.jvm.internal.Intrinsics;

public final class TicketViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> ticketSent = new MutableLiveData<>();
    public String ticketMessage = "";
    public ApiRepository networkManager;
    public String ticketId;
    public TicketViewModel() {
        AppComponent appComponent = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        networkManager = appComponent.apiRepositoryProvider.get();
    }

    public final void submitTicket() {
        this.loadingState.setValue(Integer.valueOf(0));
        j.a.p.a disposables = this.disposables;
        ApiRepository mNetworkManager = this.networkManager;

            TicketRequestItem ticketRequestItem = new TicketRequestItem(ticketMessage);
            Intrinsics.e(ticketRequestItem, "ticketRequestItem");
            j.a.e_2 ticketRequest = mNetworkManager.apiService.createTicket(Intrinsics.i(MyApplication.Companion.getBaseUrl(), "v1/ticket"), ticketRequestItem).h(j.a.s.a.b).d(j.a.o.a.a.a());
            Intrinsics.d(ticketRequest,
                "apiService.createTicket(\"${MyApplication.getBaseUrl()}v1/ticket\", ticketRequestItem)\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");

        disposables.c(ticketRequest.f(new TicketSuccessConsumer(this), new TicketErrorConsumer(this)));
    }


    public final void setTicketMessage(String str) {
        Intrinsics.e(str, "<set-?>");
        this.ticketMessage = str;
    }

}
