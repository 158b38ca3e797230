package com.melnetec.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.ConfigurationActivity;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.shadows.ShadowTunDescriptor;
import com.melnetec.vpn.shadows.ShadowVpnServiceBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class})
public class MainConnectTest {

    @Test
    public void explore() {
        AppDriver.server().state().createAccount("u@vpn.example", "Secret-123");
        AppDriver.server().state().recordPurchase("u@vpn.example", "1_month", "tok-1");
        AppDriver d = new AppDriver().launch();
        System.out.println(d.screen());
        d.click(R.id.logInLayout);
        System.out.println(d.screen());
        d.type(R.id.loginEditText, "u@vpn.example").type(R.id.passEditText, "Secret-123").click(R.id.signInButton);
        d.settle(3000);
        System.out.println(d.screen());
        d.click(R.id.noLayout);
        System.out.println(d.screen());
        d.click(R.id.continueButton);
        ShadowVpnService.setPrepareResult(null);
        Intent next = shadowOf(d.current).getNextStartedActivityForResult() == null ? null : new Intent();
        System.out.println("prepare asked " + next);
        shadowOf(d.current).receiveResult(new Intent(), Activity.RESULT_OK, null);
        d.settle(2000);
        System.out.println(d.screen());
        d.click(R.id.noLayout);
        System.out.println(d.screen());
        d.click(R.id.circleLayout);
        for (int i = 0; i < 5; i++) {
            System.out.println(d.screen());
            Intent s;
            while ((s = shadowOf(d.app).getNextStartedService()) != null) System.out.println("service " + s);
            d.settle(1000);
        }
        System.out.println(AppDriver.server().requests());
    }
}
