/*
 * Prints the stack trace of a location request error and falls back to having the repository
 * choose a compatible location.
 */
package app.data;

import io.reactivex.functions.Consumer;

public final class LocationErrorHandler implements Consumer<Object> {

   public final LocationRepository owner;


   public LocationErrorHandler(LocationRepository owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object result) {
      Throwable error = (Throwable)result;
      error.printStackTrace();
      this.owner.selectCompatibleLocation();
   }
}
