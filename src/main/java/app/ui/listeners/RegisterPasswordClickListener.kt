/*
 * Handles the submit tap on the registration password screen. A weak password marks the password
 * field invalid and shows its tooltip. Otherwise the keyboard is hidden and a register request
 * carrying the email, password and device id is posted through the view model's API service,
 * running on the io scheduler with results delivered on the main thread. Subscribing shows
 * progress, a success goes to LoginTokenConsumer with the token and sku, and an error goes to
 * ShowErrorConsumer.
 */
package app.ui.listeners

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ids.ViewIds
import app.viewmodel.LoginTokenConsumer
import app.viewmodel.ShowErrorConsumer
import app.viewmodel.ShowProgressOnSubscribe
import com.melnetec.vpn.MyApplication
import com.melnetec.vpn.activity.Register2Activity
import com.melnetec.vpn.model.request.LoginRequestItem
import com.melnetec.vpn.view.CustomEditText
import com.melnetec.vpn.view.LoginPassEditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RegisterPasswordClickListener(
        val activity: Register2Activity,
        val token: String,
        val sku: String,
        val email: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val passEditText = activity.findViewById<LoginPassEditText>(ViewIds.passEditText)!!
        // The entered text is read from the edit field nested inside the password view
        val enteredText: CharSequence? = passEditText.findViewById<CustomEditText>(ViewIds.editText)!!.text
        // The strength check reads the inner edit field's text, and the request later reads the
        // password through the outer view's getText.
        if (passEditText.isWeakPassword(enteredText.toString())) {
            activity.findViewById<LoginPassEditText>(ViewIds.passEditText)!!
                    .showInvalidState()
            activity.findViewById<LoginPassEditText>(ViewIds.passEditText)!!
                    .showTooltip()

        } else {
            // The focused view is captured before its focus is cleared so its window token can
            // still hide the keyboard. With no focused view, a null token is passed.
            val currentFocus = activity.currentFocus
            currentFocus?.clearFocus()
            val inputManager =
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            inputManager.hideSoftInputFromWindow(
                    currentFocus?.windowToken,
                    0
            )

            with(activity.viewModel) {
                val password = activity.findViewById<LoginPassEditText>(ViewIds.passEditText)!!
                        .getText()
                // Any failure reading ANDROID_ID is caught, and the request is still sent with a
                // null id.
                val androidId: String? = try {
                    Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                    )
                } catch (e: Throwable) {
                    null
                }
                disposables.add(
                        networkManager
                                .apiService
                                .loginAlternate(
                                        "${MyApplication.getBaseUrl()}v1/register",
                                        LoginRequestItem(
                                                email.trim(),
                                                password.trim(),
                                                androidId
                                        )
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(ShowProgressOnSubscribe(this))
                                .subscribe(
                                        LoginTokenConsumer(this, token, sku),
                                        ShowErrorConsumer(this)
                                )
                )
            }
        }
    }
}
