/*
 * Observer that finishes the host activity of a ChooseLocationFragment whenever a LocationDataItem
 * is delivered; the value is ignored, and nothing happens if the fragment has no activity.
 */
package app.tv.settings;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.model.response.LocationDataItem;

public final class FinishOnLocationObserver implements Observer<LocationDataItem> {
    public final ChooseLocationFragment fragment;

    public FinishOnLocationObserver(ChooseLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LocationDataItem it) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
