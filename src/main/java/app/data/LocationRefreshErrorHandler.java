/*
 * On a refresh error, prints the trace; if the repository has no location list yet it reports
 * failure, otherwise it reloads from the list it already holds.
 */
package app.data;

import io.reactivex.functions.Consumer;

public final class LocationRefreshErrorHandler implements Consumer<Object> {

   public final LocationRepository owner;


   public LocationRefreshErrorHandler(LocationRepository owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object result) {
      Throwable error = (Throwable)result;
      error.printStackTrace();
      if(this.owner.locations == null) {
         this.owner.notifyLocationsFailed();
      } else {
         this.owner.loadLocations();
      }
   }
}
