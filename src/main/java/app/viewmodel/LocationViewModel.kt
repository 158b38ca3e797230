/*
 * Decides, at app start, whether to request sign-in or account handling, and probes API endpoints
 * for health. init wires the repositories and immediately runs a health check on the primary
 * address. The result consumers receive this model and can call checkMirrorApi or
 * checkFallbackApi. requestLocation either posts a sign-in request directly or registers a
 * one-shot listener. That listener turns the first location update into a sign-in or account
 * request.
 */
package app.viewmodel

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.data.AccountRepository
import app.data.AppPrefs
import app.data.LocationRepository
import app.di.AppComponent
import app.network.ApiRepository
import com.melnetec.vpn.MyApplication
import java.util.concurrent.TimeUnit

class LocationViewModel : BaseViewModel() {
    val signInRequest = MutableLiveData<Boolean>()
    val accountRequest = MutableLiveData<Boolean>()
    private lateinit var networkManager: ApiRepository
    private lateinit var locationHelper: LocationRepository
    private lateinit var prefs: AppPrefs
    private lateinit var accountHelper: AccountRepository
    /**
     * Set on the first location update so later updates are ignored.
     */
    private var isChecked = false
    private var locationCallback: LocationRepository.LocationListener

    init {
        val appComponent = MyApplication.instance.component as AppComponent
        networkManager = appComponent.apiRepository.get()
        locationHelper = appComponent.locationRepository.get()
        prefs = appComponent.settings.get()
        accountHelper = appComponent.accountRepository.get()

        val uiModeManager =
                MyApplication.instance.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        // The TV check is captured once at construction and used by every later callback.
        locationCallback = object : LocationRepository.LocationListener {
            override fun onLocationsUpdated() {
                if (isChecked) {
                    return
                }

                isChecked = true

                if (isTv) {
                    signInRequest.postValue(true)
                } else {
                    // After fetching the account, a pending account raises accountRequest, and
                    // otherwise the sign-in request is posted.
                    accountHelper.fetchAccount() {
                        if (accountHelper.isPending()) {
                            accountRequest.value = true
                        } else {
                            signInRequest.postValue(true)
                        }
                    }
                }
            }

            // A failed location load still moves on to sign-in.
            override fun onLocationsFailed() {
                signInRequest.postValue(true)
            }
        }
        addApiUrlProvider()
    }

    /**
     * Each attempt times out after 2 seconds, and retry(10) resubscribes up to ten times after an
     * error. That is up to eleven attempts, about 22 seconds, before the error consumer runs.
     */
    private fun addApiUrlProvider() {
        val url = MyApplication.apiAddress("https://client.service.example/api/")
        Log.e("url", url)
        disposables.add(
            networkManager.checkHealth(url)
                .timeout(2, TimeUnit.SECONDS)
                .retry(10)
                .subscribe(
                    HealthCheckConsumer(this), ErrorRetryConsumer(
                        this)
                )
        )
    }


    /**
     * Probes another address with the same timeout and retry policy, reporting to a different pair
     * of consumers.
     */
    fun checkFallbackApi() {
        val url = MyApplication.apiAddress("https://203.0.113.8/api/")

        disposables.add(
            networkManager.checkHealth(url)
                .timeout(2, TimeUnit.SECONDS)
                .retry(10)
                .subscribe(HealthCheckFallbackConsumer(this), HealthErrorConsumer(this))
        )
    }
    /**
     * Same probe against another address. Its error consumer differs from the fallback check's.
     */
    fun checkMirrorApi() {
        val url = MyApplication.apiAddress("https://mirror.service.example/api/")

        disposables.add(
            networkManager.checkHealth(url)
                .timeout(2, TimeUnit.SECONDS)
                .retry(10)
                .subscribe(HealthCheckRetryConsumer(this), ErrorFallbackConsumer(this))
        )
    }

    /**
     * Returns true if either token is non-blank. When both are blank, it returns true only on a
     * television-mode device.
     */
    fun needsSignIn(): Boolean {
        if (prefs.refreshToken.isNullOrBlank()) {
            if (prefs.accessToken.isNullOrBlank()) {
                val uiModeManager =
                    MyApplication.instance.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

                if (isTv) {
                    return true
                }

                return false
            }
        }

        return true
    }

    /**
     * A true result from needsSignIn registers the callback and refreshes locations. A false
     * result posts the sign-in request at once.
     */
    fun requestLocation() {
        if (needsSignIn()) {
            locationHelper.addListener(locationCallback)
            locationHelper.refreshLocations(false)
        } else {
            signInRequest.postValue(true)
        }
    }
    /**
     * Persists the endpoint under the "endpoint" key in the underlying prefs store.
     */
    fun saveEndpoint(endpoint: String) {
        prefs.prefs.setString("endpoint", endpoint)
    }

    /**
     * Unregisters the location callback before the base class clears its own state.
     */
    override fun onCleared() {
        locationHelper.removeListener(locationCallback)
        super.onCleared()
    }
}
