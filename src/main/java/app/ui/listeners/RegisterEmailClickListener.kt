/*
 * Hides the keyboard, checks the login field's text against Android's email pattern, and either
 * marks the field invalid or sends the trimmed address to the email endpoint. The request runs on
 * the io scheduler, and its results are observed on the main thread by the view model's loading,
 * success and error consumers.
 */
package app.ui.listeners

import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ids.ViewIds
import app.viewmodel.EmailErrorConsumer
import app.viewmodel.EmailSuccessConsumer
import app.viewmodel.PurchaseLoadingStartConsumer
import app.viewmodel.PurchaseViewModel
import com.melnetec.vpn.MyApplication
import com.melnetec.vpn.activity.Register1Activity
import com.melnetec.vpn.model.request.EmailRequestItem
import com.melnetec.vpn.view.LoginPassEditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RegisterEmailClickListener(
    val activity: Register1Activity,
    val registerViewModel: PurchaseViewModel,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentFocus = activity.currentFocus
        // The window token comes from the view captured before clearing focus, so it is null when
        // nothing had focus.
        currentFocus?.clearFocus()
        val inputManager =
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        inputManager.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            0
        )

        if (Patterns.EMAIL_ADDRESS.matcher(
                activity.findViewById<LoginPassEditText>(ViewIds.loginEditText)!!
                    .getText().trim()
            )
                .matches().not()
        ) {
            activity.findViewById<LoginPassEditText>(ViewIds.loginEditText)!!
                .showInvalidEmail()
        } else {
            // The text is read and trimmed again, so the sent string matches the one that passed
            // the check.
            val email = activity.findViewById<LoginPassEditText>(ViewIds.loginEditText)!!
                .getText().trim()
            val disposables = registerViewModel.disposables
            // The subscription joins the view model's disposables, so it can be disposed along
            // with them.
            disposables.add(
                registerViewModel
                    .networkManager
                    .apiService
                    .updateEmail(
                        "${MyApplication.getBaseUrl()}v1/email",
                        EmailRequestItem(email)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(PurchaseLoadingStartConsumer(registerViewModel))
                    .subscribe(
                        EmailSuccessConsumer(registerViewModel),
                        EmailErrorConsumer(registerViewModel)
                    )
            )
        }
    }

}

