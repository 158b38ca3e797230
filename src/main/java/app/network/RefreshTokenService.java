/*
 * Declares the token refresh endpoint, taking a full URL and a request body. It returns a Retrofit
 * Call, which the caller executes or enqueues itself.
 */
package app.network;

import com.melnetec.vpn.model.request.RefreshTokenRequestItem;
import com.melnetec.vpn.model.response.LoginResponseItem;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RefreshTokenService {
    @POST
    Call<LoginResponseItem> refreshToken(@Url String url, @Body RefreshTokenRequestItem refreshTokenRequestItem);
}
