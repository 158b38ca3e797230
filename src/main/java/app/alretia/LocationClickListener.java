/*
 * A click reports the location at a fixed row to the adapter's location callback. The row index is
 * fixed when the listener is built, but the list is read only at click time.
 */
package app.alretia;

import android.view.View;

import com.melnetec.vpn.model.response.ChooseLocationDataItem;

public final class LocationClickListener implements View.OnClickListener {
    public final int position;
    public final LocationAdapter owner;

    public LocationClickListener(LocationAdapter self, int position) {
        this.owner = self;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LocationAdapter self = this.owner;
        int position = this.position;
        // The element is cast to ChooseLocationDataItem, and only its getData() value is passed to
        // onLocationSelected.
        self.onLocationListener.onLocationSelected(((ChooseLocationDataItem) self.locations.get(position)).getData());
    }

}
