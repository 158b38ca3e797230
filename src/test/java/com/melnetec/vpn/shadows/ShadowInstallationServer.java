package com.melnetec.vpn.shadows;

import com.google.firebase.installations.remote.FirebaseInstallationServiceClient;
import com.google.firebase.installations.remote.InstallationResponse;
import com.google.firebase.installations.remote.TokenResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Stands in for Google's Firebase Installations server (firebaseinstallations.googleapis.com), which the
 * served library's client calls to register the app instance and to issue its auth token: registers every
 * instance and issues tokens for an hour. Use with @Config(shadows = ShadowInstallationServer.class).
 */
@Implements(FirebaseInstallationServiceClient.class)
public class ShadowInstallationServer {
    /**
     * Every request succeeds. The reply keeps the fid the client sent and carries a new random
     * refresh token.
     */
    @Implementation
    protected InstallationResponse createFirebaseInstallation(String apiKey, String fid, String projectId, String appId, String iidToken) {
        return InstallationResponse.builder().setFid(fid).setRefreshToken(UUID.randomUUID().toString())
                .setAuthToken(generateAuthToken(apiKey, fid, projectId, null))
                .setResponseCode(InstallationResponse.ResponseCode.OK).build();
    }

    /**
     * All arguments are ignored, so the null refresh token passed by createFirebaseInstallation is
     * fine. Each call gives a new random token.
     */
    @Implementation
    protected TokenResult generateAuthToken(String apiKey, String fid, String projectId, String refreshToken) {
        return TokenResult.builder().setToken(UUID.randomUUID().toString()).setTokenExpirationTimestamp(3600)
                .setResponseCode(TokenResult.ResponseCode.OK).build();
    }
}
