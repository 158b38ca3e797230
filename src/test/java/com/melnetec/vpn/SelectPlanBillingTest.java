package com.melnetec.vpn;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.ProxyBillingActivity;
import com.melnetec.vpn.activity.Register2Activity;
import com.melnetec.vpn.activity.SelectPlanActivity;
import com.melnetec.vpn.shadows.PlayStoreStandIn;

import app.ids.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13: the plan screen lists the Play prices of 1_month and 12_months_v3 from the Play stand-in, owns
 * nothing, opens Play's purchase screen on subscribe, and a purchase exists only after the test pays.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPlanBillingTest {

    interface Cond { boolean ok(); }

    static void waitFor(Cond c) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end && !c.ok()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void plansShowPlayPricesAndNothingIsOwnedUntilTheTestPays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayStoreStandIn play = PlayStoreStandIn.install(app);
        Intent intent = new Intent(app, SelectPlanActivity.class).putExtra("ARG_EMAIL", "new@example.com").putExtra("ARG_RESTORE_MODE", false);
        SelectPlanActivity activity = Robolectric.buildActivity(SelectPlanActivity.class, intent).setup().get();
        TextView monthly = activity.findViewById(ViewIds.monthlyTextView);
        waitFor(() -> "$9.99".contentEquals(monthly.getText()));
        assertEquals("$9.99", monthly.getText().toString());
        assertEquals("$59.99", ((TextView) activity.findViewById(ViewIds.yearlyTextView)).getText().toString());
        assertTrue(((AppCompatRadioButton) activity.findViewById(ViewIds.yearlyRadioButton)).isChecked());
        assertTrue(((TextView) activity.findViewById(ViewIds.planDescriptionTextView)).getText().toString().contains("$59.99"));
        assertNull(activity.planViewModel.billingFlow.getActivePurchase());

        // the subscribe button health-checks the API first (stand-in server); here the check has answered success
        new app.viewmodel.BillingFlowLauncher(activity.planViewModel, activity).accept(new com.melnetec.vpn.model.response.HealthResponseItem("success", ""));
        waitFor(() -> play.buyIntents > 0);
        Intent proxy = shadowOf(app).getNextStartedActivity();
        assertNotNull(proxy);
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        assertNull(activity.planViewModel.billingFlow.getActivePurchase());

        play.completePurchase("12_months_v3");
        waitFor(() -> activity.isFinishing());
        Intent register = shadowOf(app).getNextStartedActivity();
        assertNotNull(register);
        assertEquals(Register2Activity.class.getName(), register.getComponent().getClassName());
        assertEquals("12_months_v3", register.getStringExtra("ARG_SKU"));
        assertEquals("new@example.com", register.getStringExtra("ARG_EMAIL"));
        assertNotNull(activity.planViewModel.billingFlow.getActivePurchase());
    }
}
