/*
 * Handles a failed TV authorisation request by showing a toast, logging the throwable and ending
 * the loading indicator on the ConfigViewModel.
 */
package app.viewmodel;

import android.content.Context;
import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import app.data.AppUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoginErrorToastConsumer implements Consumer {
    public final Context context;
    public final ConfigViewModel viewModel;

    public LoginErrorToastConsumer(Context context, ConfigViewModel tvAuthViewModel) {
        this.context = context;
        viewModel = tvAuthViewModel;
    }

    @Override
    public final void accept(Object obj) {
        Context context = this.context;
        ConfigViewModel this$0 = this.viewModel;

        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        {
            // The RxJava error channel passes a Throwable, so the cast holds for its onError use.
            Throwable error = (Throwable) obj;
            String msg = "";
            ErrorResponseItem errorResponse = AppUtils.Helpers.parseErrorResponse(error);
            // A parsed server error gives a code-specific message; any other failure falls back to
            // the generic network message.
            if (errorResponse != null) {
                msg = AppUtils.Helpers.getErrorMessage(context, errorResponse.getErrorCode());
            } else {

                // The stored value is cleared only in the fallback branch; a recognised server
                // error keeps it.
                this$0.value = "";
                msg = context.getString(R.string.network_error_something_went_wrong);
                Intrinsics.checkNotNullExpressionValue(msg, "{\n                        mLastUuid = \"\"\n                        context.getString(R.string.network_error_something_went_wrong)\n                    }");
            }
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            Intrinsics.checkNotNullExpressionValue(error, "error");
            error.printStackTrace();
            // Loading is ended on both branches, after the toast is shown.
            this$0.loadingState.setValue(8);
        }
    }

}
