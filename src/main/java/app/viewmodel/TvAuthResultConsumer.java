/*
 * Handles a TV authorisation response: a "success" result sets loading to true, and any other
 * result clears the stored value and shows a generic toast. Loading ends in both cases.
 */
package app.viewmodel;

import android.content.Context;
import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.TVAuthResponseItem;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TvAuthResultConsumer implements Consumer {
    public TvAuthResultConsumer(ConfigViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    public final ConfigViewModel viewModel;
    public final Context context;

    @Override
    public final void accept(Object obj) {
        ConfigViewModel viewModel = this.viewModel;
        Context context = this.context;

        TVAuthResponseItem response = (TVAuthResponseItem) obj;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");


        // areEqual tolerates a null result, which falls into the failure branch.
        if (Intrinsics.areEqual(response.getResult(), "success")) {
            viewModel.loading.setValue(Boolean.TRUE);
        } else {

            // Clearing the value on failure leaves nothing behind for a later success check.
            viewModel.value = "";
            Toast.makeText(context, R.string.network_error_something_went_wrong, Toast.LENGTH_LONG).show();
        }
        // Runs on both branches, after loading or the toast has been set.
        viewModel.loadingState.setValue(8);
    }

}
