/*
 * Stores a received access token on its repository, then asks that repository to fetch status, so
 * the token is always set before the fetch.
 */
package app.data;

import io.reactivex.functions.Consumer;

public final class AccessTokenSubscriber implements Consumer<Object> {

   public final LocationRepository owner;


   public AccessTokenSubscriber(LocationRepository owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object result) {
      String value = (String)result;
      this.owner.accessToken = value;
      this.owner.fetchStatus();
   }
}
