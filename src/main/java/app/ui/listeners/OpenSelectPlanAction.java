/*
 * A Kotlin zero-argument function that opens the plan selection screen from the main activity,
 * built through SelectPlanActivity.createIntent.
 */
package app.ui.listeners;

import app.viewmodel.PauseViewModel;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.activity.SelectPlanActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenSelectPlanAction extends Lambda implements Function0 {
    public final MainActivity activity;

    public OpenSelectPlanAction(MainActivity mainActivity) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke() {
        MainActivity mainActivity = this.activity;
        PauseViewModel pauseViewModel = mainActivity.viewModel;
        // The screen opens only when the activity's view model is present; otherwise invoke does
        // nothing.
        if (pauseViewModel != null) {
            Intrinsics.checkNotNullParameter(mainActivity, "activity");
            mainActivity.startActivity(SelectPlanActivity.createIntent(mainActivity, "", true));
        }
        // Unit.INSTANCE is the Kotlin no-value result that Function0 callers expect.
        return Unit.INSTANCE;
    }
}
