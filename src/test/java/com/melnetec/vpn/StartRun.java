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

    // Reads its steps from -Dsteps and prints the app's screen after the launch and after each
    // step.
    @Test
    public void run() throws java.io.IOException {
        AppDriver driver = new AppDriver();
        // the services the app starts (the VPN tunnels) run, as on Android
        driver.followServices = true;
        // -Dtv=true starts the app on an Android TV (-Dtv=amazon: an Amazon one, with ADM), -Dtablet=true on a tablet
        if (!System.getProperty("tv", "false").equals("false")) {
            driver.tv();
        } else if (Boolean.getBoolean("tablet")) {
            driver.tablet();
        }
        // the app's widget is on the home screen
        driver.addWidget().launch();
        // The first screen is printed before any step runs.
        System.out.println(driver.screen());
        String steps = System.getProperty("steps", "");
        // An empty -Dsteps splits into one empty step, and ";;" leaves an empty step between. Both
        // are skipped at the isEmpty check below.
        for (String step : steps.split(";")) {
            // A limit of 3 keeps the rest of the step whole in words[2]: "type loginEditText a b
            // c" gives ["type", "loginEditText", "a b c"].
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
            // getIdentifier answers 0 for a name that is no view id. That is how "type" tells a
            // field title from an id.
            int id = words.length > 1 ? driver.app.getResources().getIdentifier(words[1], "id", driver.app.getPackageName()) : 0;
            // The step's text after its verb, e.g. "tap Sign in" gives "Sign in". Texts with
            // spaces stay whole.
            String rest = step.trim().substring(words[0].length()).trim();
            // Only a refused pair step fills this, so other steps print their screen with nothing
            // after it.
            String refusal = "";
            switch (words[0]) {
                case "click": driver.click(id); break;
                // type <id> <text>; on a TV's sign-in form: type <field title> <text>
                case "type":
                    if (id != 0) {
                        driver.type(id, words.length > 2 ? words[2] : "");
                    } else {
                        driver.fill(rest);
                    }
                    break;
                // Needs a number of milliseconds: "wait" alone, or "wait 1s", throws.
                case "wait": driver.settle(Long.parseLong(words[1])); break;
                case "back": driver.back(); break;
                // what shows this text (a button, a row, a dialog's button, a link; a TV card): tap <text>
                case "tap": case "card": driver.tap(rest); break;
                // a posted notification's button or action by its text: notification <text>
                case "notification": driver.notification(rest); break;
                // the phone's part of a TV's QR sign-in: pair <e-mail> <password>
                case "pair":
                    try {
                        // words[2] is everything after the e-mail, so a password with spaces stays
                        // whole.
                        driver.pair(words[1], words[2]);
                    } catch (IllegalStateException refused) {
                        refusal = "\n  phone: refused, " + refused.getMessage();
                    }
                    break;
                // the device joins a Wi-Fi network: wifi <name>; back to mobile data: wifi off
                case "wifi": driver.wifi(rest.equals("off") ? null : rest); break;
                // the shown pager moves on to its next page: swipe
                case "swipe": driver.swipe(); break;
                // the user allows Android's screen the app opened (a permission request, developer settings' mock-location app, else the VPN dialog): allow
                case "allow": driver.allow(); break;
                // the device restarts (Android then tells the app it booted): boot; the user opens the app from the launcher again: launch
                case "boot": driver.boot(); break;
                case "launch": driver.open(driver.launcher()); break;
                // An unknown verb ends the whole run. Steps before it have already printed.
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println("> " + step.trim() + "\n" + driver.screen() + refusal);
        }
    }
}
