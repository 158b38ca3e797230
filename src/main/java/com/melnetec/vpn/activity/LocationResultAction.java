/*
 * Zero-argument callback that calls back into a BestLocationFinderActivity according to its mode.
 * Mode 0 requests the last location and mode 1 skips location.
 */
package com.melnetec.vpn.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationResultAction extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    /**
     * Cast to BestLocationFinderActivity in invoke, so any other target type fails there with
     * ClassCastException.
     */
    public final Object target;

    public LocationResultAction(int mode, Object target) {
        super(0);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                BestLocationFinderActivity activity = (BestLocationFinderActivity) this.target;
                activity.skipLocation();
                return Unit.INSTANCE;
            }
            throw null;
        }
        BestLocationFinderActivity activity2 = (BestLocationFinderActivity) this.target;
        activity2.requestLastLocation();
        return Unit.INSTANCE;
    }
}
