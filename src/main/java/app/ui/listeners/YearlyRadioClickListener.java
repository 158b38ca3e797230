/*
 * Forwards a click on any view it is attached to onto the plan screen's yearly radio button by
 * checking it. The tap then selects the yearly option just as a direct tap on the button would.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;
import com.melnetec.vpn.activity.SelectPlanActivity;
import kotlin.jvm.internal.Intrinsics;

public final class YearlyRadioClickListener implements View.OnClickListener {
    public final SelectPlanActivity activity;

    public YearlyRadioClickListener(SelectPlanActivity selectPlanActivity) {
        this.activity = selectPlanActivity;
    }

    @Override
    public final void onClick(View view) {
        SelectPlanActivity selectPlanActivity = this.activity;
        // Throws if the held activity is null.
        Intrinsics.checkNotNullParameter(selectPlanActivity, "this$0");
        ((AppCompatRadioButton) selectPlanActivity.findViewById(ViewIds.yearlyRadioButton)).setChecked(true);
    }
}
