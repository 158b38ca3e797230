/*
 * Shows a Leanback guided-step sign-in screen for TV where the user types an email and password,
 * and can also be paired through a QR code. The activity hosts FirstStepFragment as the root step.
 * A sign-in click in the fragment returns through the PairCallback onPair method to the activity,
 * which passes the credentials to LoginViewModel, whose LiveData streams drive the observers. When
 * loginEnabled emits, the activity finishes with RESULT_OK. In parallel, the fragment gets a push
 * id from ADM or Firebase. EventBus events either resend that id or authenticate with the
 * fragment's uuid while a blocking WaitingFragment is shown.
 */
package com.melnetec.vpn.tv.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.ViewModelProvider
import app.ids.ViewIds
import app.data.AccountRepository
import app.data.AppPrefs
import app.data.AppUtils.Helpers
import app.di.AppComponent
import app.network.core.NetworkHolder
import app.network.ApiRepository
import app.ui.cards.listener.PairCallback
import app.tv.listeners.AuthErrorLogger
import app.tv.listeners.EmailValidObserver
import app.tv.listeners.LoginAccountStateObserver
import app.tv.listeners.LoginErrorHandler
import app.tv.listeners.LoginResponseHandler
import app.tv.listeners.LoginSuccessObserver
import app.tv.listeners.LoginToastObserver
import app.tv.listeners.TokenRequestListener
import app.tv.listeners.TokenSuccessHandler
import app.tv.auth.events.TvAuthSuccessEvent as TvAuthEvent
import app.tv.settings.WaitingFragment
import app.viewmodel.LoginViewModel
import com.amazon.device.messaging.ADM
import com.google.firebase.iid.FirebaseInstanceId
import com.melnetec.v2.R
import com.melnetec.vpn.MyApplication
import com.melnetec.vpn.model.request.TVAuthCredentialsRequestItem
import com.melnetec.vpn.view.CustomProgressView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginActivity : FragmentActivity(), PairCallback {

    companion object {
        /**
         * Set at the start of onCreate, so the caller sees a cancel unless a later setResult
         * replaces it, such as RESULT_OK from the loginEnabled observer.
         */
        const val DEFAULT_RESULT = Activity.RESULT_CANCELED
    }

    lateinit var networkManager: ApiRepository
    lateinit var preferences: AppPrefs
    lateinit var appSettings: AccountRepository
    lateinit var loginViewModel: LoginViewModel
    /**
     * Assigned only when onCreate runs without saved state, and read with safe calls by both event
     * handlers.
     */
    var firstStepFragment: FirstStepFragment? = null
    /**
     * Created once in onCreate; its tag, the class simple name, also serves as the "waiting" flag
     * checked by showWaitingFragment and onBackPressed.
     */
    lateinit var waitingFragment: WaitingFragment

    fun showWaitingFragment() {
        // The tag lookup stops repeated auth events from adding this same instance twice, which
        // FragmentManager rejects as already added.
        if (supportFragmentManager.findFragmentByTag(WaitingFragment::class.java.simpleName) != null) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Added over android.R.id.content so it covers the guided step, under the tag that
        // onBackPressed looks for.
        transaction.add(android.R.id.content, waitingFragment, WaitingFragment::class.java.simpleName)
        transaction.commit()
    }

    fun hideWaitingFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // Removes by instance; once the commit has run, the tag lookup returns null again, so back
        // navigation works and showWaitingFragment can add it again.
        transaction.remove(waitingFragment)
        transaction.commit()
    }

    /**
     * Builds the input actions, requests a push id and draws the QR code; it reaches the host only
     * through listener.
     */
    class FirstStepFragment : GuidedStepSupportFragment(), CoroutineScope {

        /**
         * Default dispatcher, so the outer launch in showQR builds the bitmap off the main thread;
         * the inner launch moves back to Main to touch views.
         */
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Default

        /**
         * Bound to the host in onAttach and cleared in onDetach, so a click after detach does
         * nothing.
         */
        var listener: PairCallback? = null
        lateinit var networkManager: ApiRepository


        lateinit var emailAction: GuidedAction
        lateinit var passwordAction: GuidedAction
        /**
         * Read by the activity's TvAuthEvent handler, which returns without a request while this
         * is null or empty.
         */
        @JvmField var uuid: String? = ""
        fun loginWithToken(token: String) = showQR(token)
        companion object { const val NO_ACTION = 0 }

        /**
         * The order of adds sets the on-screen order: info text, email field, password field, then
         * the sign-in button.
         */
        override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
            emailAction = GuidedAction.Builder(context)
                .title(getString(R.string.email_address))
                .descriptionEditable(true)
                .descriptionInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT)
                .build()

            passwordAction = GuidedAction.Builder(context)
                .title(getString(R.string.password_title))
                .descriptionEditable(true)
                .descriptionInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
                .build()

            // Only id 1 is matched in onGuidedActionClicked; the other actions set no id, so
            // clicks on them fall through the when.
            val loginAction = GuidedAction.Builder(context)
                .id(1)
                .title(getString(R.string.login_sign_in))
                .build()
            // Info-only and not focusable, which is the test LoginActionsStylist uses to enlarge
            // and center its title.
            val infoAction = GuidedAction.Builder(context)
                .title(R.string.tv_login_sign_in_manually)
                .multilineDescription(true)
                .infoOnly(true)
                .focusable(false)
                .build()

            actions.add(infoAction)
            actions.add(emailAction)
            actions.add(passwordAction)
            actions.add(loginAction)
        }

        override fun onGuidedActionClicked(action: GuidedAction) {
            when (action.id) {
                1L -> {
                    // An editable action keeps its typed text in description; an untouched field
                    // gives null and is passed on as an empty string, with no check made here.
                    val email = (emailAction.description?.toString() ?: "")
                    val password = (passwordAction.description?.toString() ?: "")
                    listener?.onPair(email, password)
                }
            }
        }


        /**
         * Does nothing when the view is gone or ADM has no id yet. It is called from onViewCreated
         * and again from the activity's NetworkHolder event, so a later event can retry once an id
         * exists.
         */
        fun sendRegistrationId() {
            view?.let {
                val adm = ADM(it.context)
                val registrationId = adm.registrationId
                if (registrationId != null) {
                    // Send the registration ID to the server.
                    networkManager.createTvToken(registrationId)
                        .subscribe(TokenSuccessHandler(this), AuthErrorLogger.INSTANCE)
                }
            }

        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // networkManager must be set here, before onViewCreated can reach sendRegistrationId.
            networkManager = (MyApplication.instance.component as AppComponent).apiRepository.get()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // With ADM available, a missing id starts registration, whose result is not handled
            // here, while an existing id is sent at once. Otherwise the Firebase instance id
            // request completes into TokenRequestListener.
            if (MyApplication.isADMAvailable) {
                // Initialize the ADM API and start a registration request.
                val adm = ADM(view.context)
                if (adm.registrationId == null) {
                    adm.startRegister()
                } else {
                    sendRegistrationId()
                }
            } else {
                // request the Firebase instance ID
                FirebaseInstanceId.getInstance().instanceId
                    .addOnCompleteListener(TokenRequestListener(this))
            }
        }

        override fun onCreateActionsStylist(): GuidedActionsStylist {
            return LoginActionsStylist()
        }

        override fun onCreateGuidanceStylist(): GuidanceStylist {
            return LoginGuidanceStylist()
        }

        override fun onProvideTheme(): Int {
            return R.style.AppTheme_Leanback_GuidedStep
        }

        /**
         * Returns silently without a view. The bitmap is square, with each side the pixel size of
         * 144dp on this display.
         */
        fun showQR(code: String) {
            val context = this.view?.context ?: return
            launch {
                val qrBitmapSize = Helpers.dpToPx(context, 144f)
                val qrBitmap =
                    Helpers.createQrBitmap(code, qrBitmapSize, qrBitmapSize)
                launch(Dispatchers.Main) {
                    // The view is read again on Main because it may be gone once the bitmap is
                    // ready. Each lookup is null-safe, so a layout without these ids is left
                    // unchanged. Otherwise the image is set, the card shown and the progress view
                    // hidden.
                    val root = view ?: return@launch
                    root.findViewById<AppCompatImageView>(ViewIds.qrImageView)
                        .also {
                            it?.setImageBitmap(qrBitmap)
                        }
                    root.findViewById<CardView>(ViewIds.qrCardView).also {
                        it?.visibility = View.VISIBLE
                    }
                    root.findViewById<CustomProgressView>(ViewIds.qrProgressView)
                        .also {
                            it?.visibility = View.GONE
                        }
                }
            }
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // The cast throws ClassCastException if the host does not implement PairCallback;
            // LoginActivity does.
            listener = context as PairCallback
        }

        override fun onDetach() {
            listener = null
            super.onDetach()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second root step.
        if (null == savedInstanceState) {
            firstStepFragment = FirstStepFragment()
            GuidedStepSupportFragment.addAsRoot(
                this, firstStepFragment!!, android.R.id.content
            )
        }
        val appComponent = (MyApplication.instance.component as AppComponent)

        networkManager = appComponent.apiRepository.get()
        preferences = appComponent.settings.get()
        appSettings = appComponent.accountRepository.get()
        setResult(DEFAULT_RESULT)
        waitingFragment = WaitingFragment.newInstance(R.string.wait_please)
        loginViewModel =
            ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory
            ).get(LoginViewModel::class.java)
        loginViewModel.loadingState.observe(this, LoginAccountStateObserver(this))
        loginViewModel.emailValid.observe(this, EmailValidObserver(this))
        loginViewModel.errorMessage.observe(this, LoginToastObserver(this))
        loginViewModel.loginResult.observe(this, LoginSuccessObserver(this))
        // The emitted value is ignored: any emission marks success and closes the screen with its
        // exit transition.
        loginViewModel.loginEnabled.observe(this) { setResult(Activity.RESULT_OK); finishAfterTransition() }


        // Registered after networkManager and waitingFragment exist, because both handlers use
        // them; undone in onDestroy.
        EventBus.getDefault().register(this)


    }

    override fun onPair(email: String, password: String) {
        // Reached from the fragment's sign-in click through PairCallback.
        loginViewModel.login(email, password)
    }

    //-------- Auth section --------

    @Subscribe
    fun onEvent(event: TvAuthEvent) {
        val uuidString = firstStepFragment?.uuid
        if (uuidString.isNullOrEmpty()) return
        showWaitingFragment()

        // The endpoint path is appended to the base URL, so the base URL is expected to end with a
        // slash.
        val url = MyApplication.getBaseUrl() + "v1/web/authenticate"
        val request = TVAuthCredentialsRequestItem(uuidString)
        // The request runs on the io scheduler and its results come back on the main thread, so
        // both handlers may touch the UI.
        networkManager.apiService.loginWithTvCredentials(url, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginResponseHandler(this), LoginErrorHandler(this))
    }

    //-------- Exit section --------


    override fun onBackPressed() {
        // don't allow cancel while waiting for network response
        if (supportFragmentManager.findFragmentByTag(WaitingFragment::class.java.simpleName) == null) {
            // Back passes through only when no WaitingFragment is present.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: NetworkHolder) {

        // This event only retries sending the ADM registration id, and only if the fragment
        // reference exists.
        firstStepFragment?.sendRegistrationId()


    }

    class LoginGuidanceStylist : GuidanceStylist() {
        /**
         * Replaces the default guidance pane with layout_login_guidance.
         */
        override fun onProvideLayoutId(): Int {
            return R.layout.layout_login_guidance
        }
    }

    class LoginActionsStylist : GuidedActionsStylist() {
        override fun onBindViewHolder(vh: ViewHolder, action: GuidedAction) {
            super.onBindViewHolder(vh, action)
            // info only action text should be centered
            if (!action.isFocusable) {
                vh.titleView?.let { titleView ->
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                    val params: LinearLayout.LayoutParams =
                        titleView.layoutParams as LinearLayout.LayoutParams
                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.CENTER
                    titleView.layoutParams = params
                }
            }
        }
    }
}
