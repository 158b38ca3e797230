/*
 * Handles exactly two layouts, activity_main and fragment_vpn_pause, and answers each lookup by
 * comparing ids or tags one at a time. Anything else gets null or 0, so callers can tell that this
 * mapper does not handle it.
 */
package androidx.databinding;

import android.view.View;

import com.melnetec.v2.R;

import app.home.binding.TimerOptionsBinding;
import app.home.binding.VpnMainBinding;

// The app's binding mapper that DataBindingUtil looks up: maps the data-bound layouts to their binding classes
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) {
            return new VpnMainBinding(component, view);
        }
        if (layoutId == R.layout.fragment_vpn_pause) {
            return new TimerOptionsBinding(component, view);
        }
        // Layouts not listed above get no binding object.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This always returns null, whatever the layout, so no layout here is bound from several
        // root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_main_0".equals(tag)) {
            return R.layout.activity_main;
        }
        if ("layout/fragment_vpn_pause_0".equals(tag)) {
            return R.layout.fragment_vpn_pause;
        }
        // 0 marks an unknown tag; only the two "_0" tags above are recognised.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 1 ? "viewModel" : null;
    }
}
