/*
 * One page of a free-trial pager. The page index from the arguments picks an illustration and a
 * title and description pair. Night or day artwork depends on the app's default night mode, and
 * tablet or phone artwork depends on a device-type integer resource. onCreate reads the index
 * before onViewCreated uses it, and the index stays 0 when no arguments are set.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;

public final class FreeTrialFragment extends BaseFragment {
    /**
     * Page number read from "ARG_PAGE_INDEX". Values 0 to 3 select content; any other value leaves
     * the image and both texts as the layout defines them.
     */
    public int pageIndex;

    public FreeTrialFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_trial;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is missing, so a bundle without it shows the first
            // page.
            this.pageIndex = arguments.getInt("ARG_PAGE_INDEX");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        // A device_type of 0 selects phone drawables; any other value selects tablet drawables.
        boolean isPhone = context.getResources().getInteger(R.integer.device_type) == 0;


        // 2 is AppCompatDelegate.MODE_NIGHT_YES. Only that mode picks night artwork;
        // MODE_NIGHT_FOLLOW_SYSTEM and every other mode use the day artwork in the else branch.
        if (AppCompatDelegate.getDefaultNightMode() == 2) {
            int i = this.pageIndex;
            // Pages 0 and 2 share the "_2" artwork, page 1 uses "_1" and page 3 uses "_3". For
            // example, a tablet in night mode on page 2 gets free_trial_tablet_night_2.
            if (i == 0) {
                ((AppCompatImageView) getView().findViewById(ViewIds.imageView)).setImageResource(!isPhone ? R.drawable.free_trial_tablet_night_2 : R.drawable.free_trial_night_2);
            } else if (i == 1) {
                ((AppCompatImageView) getView().findViewById(ViewIds.imageView)).setImageResource(!isPhone ? R.drawable.free_trial_tablet_night_1 : R.drawable.free_trial_night_1);
            } else if (i == 2) {
                ((AppCompatImageView) getView().findViewById(ViewIds.imageView)).setImageResource(!isPhone ? R.drawable.free_trial_tablet_night_2 : R.drawable.free_trial_night_2);
            } else if (i == 3) {
                ((AppCompatImageView) getView().findViewById(ViewIds.imageView)).setImageResource(!isPhone ? R.drawable.free_trial_tablet_night_3 : R.drawable.free_trial_night_3);
            }
        } else {
            int i2 = this.pageIndex;
            // The day branch uses the same index-to-artwork mapping as the night branch, without
            // the night suffix.
            if (i2 == 0) {
                ((AppCompatImageView) getView().findViewById(ViewIds.imageView)).setImageResource(!isPhone ? R.drawable.free_trial_tablet_2 : R.drawable.free_trial_2);
            } else if (i2 == 1) {
                ((AppCompatImageView) getView().findViewById(ViewIds.imageView)).setImageResource(!isPhone ? R.drawable.free_trial_tablet_1 : R.drawable.free_trial_1);
            } else if (i2 == 2) {
                ((AppCompatImageView) getView().findViewById(ViewIds.imageView)).setImageResource(!isPhone ? R.drawable.free_trial_tablet_2 : R.drawable.free_trial_2);
            } else if (i2 == 3) {
                ((AppCompatImageView) getView().findViewById(ViewIds.imageView)).setImageResource(!isPhone ? R.drawable.free_trial_tablet_3 : R.drawable.free_trial_3);
            }
        }

        // Page 0 uses the subscription prompt strings, and pages 1 to 3 use the numbered trial
        // strings. Page 0's texts therefore appear with the "_2" image chosen above.
        switch (this.pageIndex) {
            case 0:
                ((CustomTextView) getView().findViewById(ViewIds.titleTextView)).setText(R.string.start_your_subscription);
                ((CustomTextView) getView().findViewById(ViewIds.descriptionTextView)).setText(R.string.enjoy_freedom);
                return;
            case 1:
                ((CustomTextView) getView().findViewById(ViewIds.titleTextView)).setText(R.string.trial_title_1);
                ((CustomTextView) getView().findViewById(ViewIds.descriptionTextView)).setText(R.string.trial_description_1);
                return;
            case 2:
                ((CustomTextView) getView().findViewById(ViewIds.titleTextView)).setText(R.string.trial_title_2);
                ((CustomTextView) getView().findViewById(ViewIds.descriptionTextView)).setText(R.string.trial_description_2);
                return;
            case 3:
                ((CustomTextView) getView().findViewById(ViewIds.titleTextView)).setText(R.string.trial_title_3);
                ((CustomTextView) getView().findViewById(ViewIds.descriptionTextView)).setText(R.string.trial_description_3);
                return;
            // An out-of-range index leaves both texts unset.
            default:
                return;
        }
    }
}
