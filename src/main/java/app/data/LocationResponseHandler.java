/*
 * Stores the data from a location response on the repository and reloads from it; a null response
 * sets the stored list to null before loading.
 */
package app.data;

import com.melnetec.vpn.model.response.LocationResponseItem;

import io.reactivex.functions.Consumer;

public final class LocationResponseHandler implements Consumer<Object> {

   public final LocationRepository owner;


   public LocationResponseHandler(LocationRepository owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object result) {
      LocationResponseItem item = (LocationResponseItem)result;
      this.owner.locations = item == null ? null : item.getData();
      this.owner.loadLocations();
   }
}
