/*
 * Handles a failed device request. If the error is an HTTP error whose body is JSON carrying the
 * error code "DeviceRevoked", it sets the repository's periodIndex to 4. It then prints the error
 * and invokes the callback with null.
 */
package app.data;

import com.google.gson.Gson;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public final class DeviceRevokeErrorHandler implements Consumer {
  
  public final AccountRepository viewModel;
  
  public final Function1 onDone;
  
  public DeviceRevokeErrorHandler(final AccountRepository viewModel, final Function1 onDone) {

    this.viewModel = viewModel;
    this.onDone = onDone;
  }
  
  @Override
  public final void accept(Object value) throws IOException {
    AccountRepository repository = this.viewModel;
    Function1 callback = this.onDone;
    Throwable error = (Throwable)value;
    ErrorResponseItem errorResponseItem = null;
    if (error instanceof HttpException) {
      Response<?> response = ((HttpException)error).response();
      ResponseBody body = null;
      if (response == null) {
body = null;
} else {
        body = response.errorBody();
      }
      if (body != null)  {
        MediaType type = body.contentType();
        boolean isJson = false;
        if (type != null) {
          String string = type.toString();
          if (string != null) {
            isJson = string.contains("json");
          }
        }
        // Only bodies whose content type contains "json" are parsed. A Gson failure is printed and
        // leaves errorResponseItem null, while an IOException from reading the body propagates out
        // of accept before the callback runs.
        if (isJson) {
          String json = body.string();
          try {
            errorResponseItem = new Gson().fromJson(json, ErrorResponseItem.class);
          } catch (Exception exception) {
            exception.printStackTrace();
          }
        }
        }
    }
    // Non-HTTP errors, bodies that are not JSON or cannot be parsed, and other error codes leave
    // periodIndex unchanged.
    if (errorResponseItem == null ? false : Intrinsics.areEqual(errorResponseItem.getErrorCode(), "DeviceRevoked")) {
      repository.periodIndex = 4;
    }
    error.printStackTrace();
    callback.invoke(null);
  }
}
