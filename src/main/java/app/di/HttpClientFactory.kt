/*
 * Builds the OkHttp client and the Retrofit ApiService used for the app's API calls.
 * createHttpClient assembles the client: an optional authenticator, timeouts, two application
 * interceptors, a certificate-transparency network interceptor, and TLS that trusts
 * serverCertificate alongside platform CAs under one restricted connection spec. createApiService
 * wraps a client from createHttpClient in Retrofit, so the client must be built first.
 * detectPlatform supplies the platform string that HeaderInterceptor sends. serverCertificate is
 * decoded once when the companion initialises, and because it is a var, a reassignment only
 * affects clients built afterwards.
 */
package app.di

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log

import com.appmattus.certificatetransparency.certificateTransparencyInterceptor
import com.google.gson.Gson
import com.melnetec.vpn.MyApplication

import app.data.AppPrefs
import com.melnetec.vpn.auth.TokenAuthenticator
import com.melnetec.vpn.network.HeaderInterceptor
import com.melnetec.vpn.network.RevokedDeviceInterceptor
import app.tls.CipherSuiteList
import app.tls.TlsSocketFactory
import app.network.ApiService

import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext

import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.decodeCertificatePem

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class HttpClientFactory {
    companion object {
        val instance: HttpClientFactory? = null

        // Server certificate trusted in addition to the platform CAs
        @JvmField
        var serverCertificate: X509Certificate = """
            -----BEGIN CERTIFICATE-----
            MIIFSzCCAzOgAwIBAgIUUM9Vr8jgJeAzQOAt1dUUXqV4L4MwDQYJKoZIhvcNAQEL
            BQAwRDELMAkGA1UEBhMCVUsxDzANBgNVBAcMBkxvbmRvbjEOMAwGA1UECgwFV2VW
            UE4xFDASBgNVBAMMCzQ2LjEwMS41Ni44MB4XDTIxMDcwNTE5MjkxMVoXDTMxMDcw
            MzE5MjkxMVowRDELMAkGA1UEBhMCVUsxDzANBgNVBAcMBkxvbmRvbjEOMAwGA1UE
            CgwFV2VWUE4xFDASBgNVBAMMCzQ2LjEwMS41Ni44MIICIjANBgkqhkiG9w0BAQEF
            AAOCAg8AMIICCgKCAgEA5d4CuzJ/Zv8DhODWPvKKJuYhy5PAgXsjDu4r6AaQ/5JY
            bBtEBf94TglVkP5LO/JulFseKeitFqH/ToyTd7fX7/7qi5FwCmwoi58R0JRAv7tZ
            QQh8h/ARKRLaU/6mPAyF0RZCdG0AEJmP9qJel7K5y69//qyhRIcX/aDmkQ5ErBuI
            mUGAhAMJW6bb5665VRpCJQt1nk+iVSQESRsRO5RV7VlzaplaUedMIYgjK83WchE+
            aFm0zHQ2rvfiDralS7VAVQvWx3acdn1Lk30Cxm6mHpaG+mWAc0+PJyg8WrmvIQVL
            ljJfbREXtMsIsuu6GsjiLL1IwHr7Zi4fJdSCYe7RZL1J0xpYTLH/vtQ119i2UYa9
            lEnqhZuKZi1pirgqUvWRTobAZzBsMxMEenbeuJKnDReElh7bULwaFH9NWz1bY7qk
            kEVRiNJ3zFYL7kIbVJ9YowtC9M2SxE88KppUrq/ij96kxPUGJkX1eYu3zfwAgnCL
            WK2eeTw9zHzbgcyvYxqs1Sg6P3yl6BWOu38hovoVYuQUJUazizG/BUhEC4LHqfo1
            vSRZr5QdZ5S1ds0F/zQWJhdvXoQVG48A8OUw+Zzd7GlnAfAXysjLecZ2euP8Z2M4
            4tszKu9o0XJtLuZmdl8YfbYJBLGZqWGd4uwTPJrBa2x1UXnqtSiBYRkBWSXKUcUC
            AwEAAaM1MDMwCwYDVR0PBAQDAgQwMBMGA1UdJQQMMAoGCCsGAQUFBwMBMA8GA1Ud
            EQQIMAaHBC5lOAgwDQYJKoZIhvcNAQELBQADggIBANl0OJ7e47aCBQI3gvduChta
            HVatKzEdSKiVzrpIgCQuRc0lDBOw7tPrbiaFKnYO0sKL0RqHzHxvBZ8CEjtbx3kK
            Fjd9B4SxLuyibKg37dgKkpc4P4JMEGfausPZHePcAyNbX9O7bPawyTxyVACyAj4C
            fqTfelPqrTxsMY3aN9Jf0XWu8KR7z79MHHa/uN29+DOYPfyHIgvEaO1J1k03Enzz
            qshg2mEvgS1GDe9Gq6PAvNnhD8IgJ2jANbCZieRHKg4yB9RkjpkouTHk6RA+L7Rw
            O0Yg00v1YK6q1YG/gfR0kVW5PxxnsNmjvjFUJSJb3lGqw0zvmOWXOnV1HEZGF2dL
            VDB4/LaOikcJrNwqGCM71tC/SrOKXWdXKie0jbFsHrGT0ld7dSIcyaBk2VUK08dF
            RpbphznRfWOJp9doJK3vLlYRQeOifC5sKIgsNf0/oF5YSO7kg4E/zu/j0xz64EE0
            d11xY6Ztm52AN9zd1qf5YlBqh04u19ti4uPPDspCs9JhvOgiE+y69WMd7ScdXWK5
            kV7UFiDx74WErGAb7wlSM5E4MuZ8Yy4VQWxxGpptTFK1qeSP3S4+cYlCONeWWUE0
            jAgcZ/+wZHEJwiphGU3iX2l6K4Q2Z5ZzItPiOhUhnLMjtYQsmri2/9AUWMzblrje
            1wwkcldYiBNXRApYwqNC
            -----END CERTIFICATE-----
        """.trimIndent().decodeCertificatePem()

        /**
         * Returns one of "amazontv", "amazon", "androidtv" or "android". The Amazon branch counts
         * a model starting with "AFT" or the fire_tv system feature as a TV, and the other branch
         * counts UI mode television as a TV.
         */
        @JvmStatic
        fun detectPlatform(context: Context): String {
            return when {
                "release".contains("amazon") -> {
                    // Detect if it's Fire TV or regular Fire device
                    val isFireTV = Build.MODEL.startsWith("AFT") ||
                                  context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")
                    if (isFireTV) "amazontv" else "amazon"
                }
                else -> {
                    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        "androidtv"
                    } else {
                        "android"
                    }
                }
            }
        }
    }

    /**
     * Retrofit tries converters in the order they are added, so Scalars comes first and handles
     * String and primitive bodies as plain text before Gson can claim them. The RxJava2 adapter
     * lets ApiService methods return RxJava 2 types.
     */
    fun createApiService(httpClient: OkHttpClient): ApiService {
        val retrofit = Retrofit.Builder()
            .baseUrl(MyApplication.getBaseUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
        // Returns a runtime proxy whose calls all go through the given httpClient.
        return retrofit.create(ApiService::class.java)
    }

    fun createHttpClient(context: Context, prefs: AppPrefs, authenticator: TokenAuthenticator?): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // With a null authenticator, OkHttp's default applies, and 401 responses reach the caller
        // unchanged.
        authenticator?.takeIf { authenticator != null }?.let {
            builder.authenticator(it)
        }

        // readTimeout is not set and keeps OkHttp's default, while callTimeout caps the whole
        // call, retries and redirects included, at 30 seconds.
        builder.connectTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

        // Application interceptors run in the order they are added: RevokedDeviceInterceptor sees
        // each request first and its response last.
        builder.addInterceptor(RevokedDeviceInterceptor(prefs)).addInterceptor(HeaderInterceptor(detectPlatform(context), prefs))
        // Each client gets its own pool, so separate clients never reuse each other's connections.
        builder.connectionPool(ConnectionPool())

        // As a network interceptor, it runs once a connection exists, so it can inspect the live
        // handshake, and it is skipped for responses served without the network.
        builder.addNetworkInterceptor(certificateTransparencyInterceptor(CertificateTransparencyConfigurer()))

        // A server chain is accepted if it leads to serverCertificate or to any CA the platform
        // trusts.
        val hcBuilder = HandshakeCertificates.Builder()
            .addTrustedCertificate(serverCertificate)
            .addPlatformTrustedCertificates()
        val handshakeCertificates = hcBuilder.build()
        builder.sslSocketFactory(handshakeCertificates.sslSocketFactory(), handshakeCertificates.trustManager)


        // The RESTRICTED_TLS base sets the allowed TLS versions, and its cipher list is replaced
        // wholesale by CipherSuiteList's suites.
        val cipherSuites = CipherSuiteList.cipherSuites
        val specBuilder = ConnectionSpec.RESTRICTED_TLS
            .let {
                ConnectionSpec.Builder(it)
            }

        val spec = specBuilder
            .cipherSuites(*cipherSuites.toTypedArray())
            .build()

        // This list ends up holding exactly one spec, so no cleartext or fallback spec is offered.
        val specs: ArrayList<ConnectionSpec> = ArrayList()
        // API 21 and below: switch to a TLS 1.2 socket factory
        if (Build.VERSION.SDK_INT <= 21) {
            try {
                // On API 21 and below, this context is asked for TLSv1.2, and null arguments to
                // init mean the default key managers, trust managers and randomness.
                val sc: SSLContext = SSLContext.getInstance("TLSv1.2")
                sc.init(null, null, null)
                // This call replaces the sslSocketFactory and trust manager set from
                // handshakeCertificates above, and the trust manager comes from Platform for sc's
                // own factory.
                sc.socketFactory.let { TlsSocketFactory.protocols.let { protocols ->
                    builder.sslSocketFactory(
                        TlsSocketFactory(it), Platform.get().trustManager(sc.socketFactory)!!) } }
                specs.add(spec)
                builder.connectionSpecs(specs)
            } catch (e: Exception) {
                // If anything in the try fails, connectionSpecs is never set on the builder and
                // OkHttp's default specs stay in effect.
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e)
            }
        } else {
            specs.add(spec)
            builder.connectionSpecs(specs)
        }
        // Each call builds a new, independent client.
        return builder.build()
    }
}
