package com.melnetec.vpn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.melnetec.vpn.shadows.ShadowGmsRegistration;
import com.melnetec.vpn.shadows.ShadowInstallationServer;
import com.melnetec.vpn.shadows.ShadowTunDescriptor;
import com.melnetec.vpn.shadows.ShadowVpnServiceBuilder;

/**
 * The README's start command: starts the app from its launcher and prints each screen it shows.
 * -Dsteps="account a@b.c Secret-123 active; click logInLayout; type loginEditText a@b.c; click signInButton"
 * drives it with your own input (view ids by their resource name); each step prints the screen after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class, ShadowGmsRegistration.class, ShadowInstallationServer.class})
public class StartRun {

    @Test
    public void run() {
        AppDriver driver = new AppDriver();
        // the services the app starts (the VPN tunnels) run, as on Android
        driver.followServices = true;
        // -Dtv=true starts the app on an Android TV
        if (Boolean.getBoolean("tv")) {
            driver.tv();
        }
        driver.launch();
        System.out.println(driver.screen());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            String[] words = step.trim().split(" ", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            if (words[0].equals("account")) {
                // an account on the API stand-in: account <e-mail> <password> [active]
                String[] rest = words[2].split(" ");
                AppDriver.server.state().createAccount(words[1], rest[0]);
                if (rest.length > 1 && rest[1].equals("active")) {
                    AppDriver.server.state().recordPurchase(words[1], "12_months_v3", "token-" + words[1]);
                }
                continue;
            }
            int id = words.length > 1 ? driver.app.getResources().getIdentifier(words[1], "id", driver.app.getPackageName()) : 0;
            switch (words[0]) {
                case "click": driver.click(id); break;
                case "type": driver.type(id, words.length > 2 ? words[2] : ""); break;
                case "wait": driver.settle(Long.parseLong(words[1])); break;
                case "back": driver.back(); break;
                // a TV card (home rows, search results) by the text it shows: card <text>
                case "card": TvTest.clickCard(driver, step.trim().substring(5)); break;
                // the user allows the VPN permission dialog ConfigurationActivity opened: allow
                case "allow":
                    org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
                    org.robolectric.Shadows.shadowOf(driver.current).receiveResult(
                            driver.current.getIntent().getParcelableExtra("ARG_INTENT"), -1, null);
                    driver.settle(2000);
                    break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println("> " + step.trim() + "\n" + driver.screen());
        }
    }
}
