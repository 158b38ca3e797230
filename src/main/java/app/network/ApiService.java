/*
 * Declares the HTTP endpoints as a Retrofit interface. Every method takes its full target address
 * through @Url rather than a path in the annotation, so callers such as ApiRepository build that
 * address by joining a base URL and a versioned path. Most calls return RxJava Observables, which
 * do no network work until subscribed. Objects marked @Body are serialized by whatever converter
 * the Retrofit instance is built with, and none of the GET methods take a body.
 */
package app.network;

import com.melnetec.vpn.model.request.BestLocationRequestItem;
import com.melnetec.vpn.model.request.ConfigDnsRequestItem;
import com.melnetec.vpn.model.request.DeprovisionWireGuardRequestItem;
import com.melnetec.vpn.model.request.EmailRequestItem;
import com.melnetec.vpn.model.request.LoginRequestItem;
import com.melnetec.vpn.model.request.OpenVpnConfigRequestItem;
import com.melnetec.vpn.model.request.PurchaseRequestItem;
import com.melnetec.vpn.model.request.ResetPasswordRequestItem;
import com.melnetec.vpn.model.request.TVAuthCredentialsRequestItem;
import com.melnetec.vpn.model.request.TVAuthRequestItem;
import com.melnetec.vpn.model.request.TVTokenRequestItem;
import com.melnetec.vpn.model.request.TicketRequestItem;
import com.melnetec.vpn.model.request.WireGuardConfigRequestItem;
import com.melnetec.vpn.model.response.AccountResponseItem;
import com.melnetec.vpn.model.response.BestLocationResponseItem;
import com.melnetec.vpn.model.response.ConfigDnsResponseItem;
import com.melnetec.vpn.model.response.CredentialsResponseItem;
import com.melnetec.vpn.model.response.EmailResponseItem;
import com.melnetec.vpn.model.response.GeneralResponseItem;
import com.melnetec.vpn.model.response.GetUserSettingsResponse;
import com.melnetec.vpn.model.response.HealthResponseItem;
import com.melnetec.vpn.model.response.LocationResponseItem;
import com.melnetec.vpn.model.response.LoginResponseItem;
import com.melnetec.vpn.model.response.OpenVpnConfigResponse;
import com.melnetec.vpn.model.response.PurchaseResponseItem;
import com.melnetec.vpn.model.response.ResetPasswordResponseItem;
import com.melnetec.vpn.model.response.TVAuthResponseItem;
import com.melnetec.vpn.model.response.TVTokenResponseItem;
import com.melnetec.vpn.model.response.TicketResponseItem;
import com.melnetec.vpn.model.response.WireGuardConfigResponseItem;
import com.melnetec.vpn.model.response.WireGuardCredentialsResponseItem;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Receives the full health address, which ApiRepository builds from a base URL supplied by its
     * caller.
     */
    @GET
    Observable<HealthResponseItem> checkHealth(@Url String url);

    @POST
    Observable<OpenVpnConfigResponse> getVpnConfig(@Url String url, @Body OpenVpnConfigRequestItem openVpnConfigRequestItem);

    @POST
    Observable<AccountResponseItem> getAccount(@Url String url);

    /**
     * The token argument is sent verbatim as the Authorization header, so the caller must add any
     * scheme prefix such as "Bearer ".
     */
    @POST
    Observable<GeneralResponseItem> revokeToken(@Url String url, @Header("Authorization") String token);

    @GET
    Observable<LocationResponseItem> getLocations(@Url String url);

    @GET
    Observable<GetUserSettingsResponse> getUserSettings(@Url String url);

    @POST
    Observable<LoginResponseItem> loginWithTvCredentials(@Url String url, @Body TVAuthCredentialsRequestItem tvAuthCredentialsRequestItem);

    @POST
    Observable<TVTokenResponseItem> createTVToken(@Url String url, @Body TVTokenRequestItem tvTokenRequestItem);

    @POST
    Observable<TVAuthResponseItem> tvAuth(@Url String url, @Body TVAuthRequestItem tvAuthRequestItem);

    @POST
    Observable<ResetPasswordResponseItem> resetPassword(@Url String url, @Body ResetPasswordRequestItem resetPasswordRequestItem);

    @POST
    Observable<PurchaseResponseItem> makePurchase(@Url String url, @Body PurchaseRequestItem purchaseRequestItem);

    @POST
    Observable<WireGuardConfigResponseItem> getWireGuardConfig(@Url String url, @Body WireGuardConfigRequestItem wireGuardConfigRequestItem);

    @POST
    Observable<TicketResponseItem> createTicket(@Url String url, @Body TicketRequestItem ticketRequestItem);

    /**
     * Declares a plain String result, so the Retrofit converters in use must turn the response
     * body into a String.
     */
    @GET
    Observable<String> getIp(@Url String url);

    @POST
    Observable<LoginResponseItem> login(@Url String url, @Body LoginRequestItem loginRequestItem);

    @POST
    Observable<BestLocationResponseItem> getBestLocation(@Url String url, @Body BestLocationRequestItem bestLocationRequestItem);

    @POST
    Observable<CredentialsResponseItem> getCredentials(@Url String url);

    @GET
    Observable<WireGuardCredentialsResponseItem> getWireGuardCredentials(@Url String url);

    @POST
    Observable<EmailResponseItem> updateEmail(@Url String url, @Body EmailRequestItem emailRequestItem);

    @POST
    Observable<GeneralResponseItem> deprovisionWireGuard(@Url String url, @Body DeprovisionWireGuardRequestItem deprovisionWireGuardRequestItem);

    /**
     * Uses the same request type and result as login; the two differ only by the URL the caller
     * passes.
     */
    @POST
    Observable<LoginResponseItem> loginAlternate(@Url String url, @Body LoginRequestItem loginRequestItem);

    @POST
    Observable<ConfigDnsResponseItem> configDns(@Url String url, @Body ConfigDnsRequestItem configDnsRequestItem);
}
