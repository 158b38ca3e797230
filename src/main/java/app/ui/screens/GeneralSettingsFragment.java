/*
 * Settings screen for the app-wide light or dark theme and the haptic feedback switch, backed by
 * the AppPrefs instance taken from the application's DI component in onCreate. onViewCreated
 * decides whether the back control is shown, checks the radio button matching the stored dark
 * mode, then hands this fragment to one listener per theme row, radio button and the haptic
 * switch. setDarkMode applies a mode to AppCompatDelegate and persists it together with a
 * first-choice flag. prefs must be assigned by onCreate before onViewCreated or setDarkMode read
 * it.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomTextView;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.ids.ViewIds;

public final class GeneralSettingsFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public AppPrefs prefs;

    public GeneralSettingsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application's component to AppComponent and pulls AppPrefs from its settings
        // provider; doing it here, before the view exists, is what lets onViewCreated and
        // setDarkMode assume prefs is set.
        prefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((CustomTextView) getView().findViewById(ViewIds.titleTextView)).setText(R.string.general_title);

        Context context = getAppContext();
        // A device_type resource of 1 hides the back control outright; any other value keeps it
        // visible and makes it a tap target.
        if (context.getResources().getInteger(R.integer.device_type) == 1) {

            ((FrameLayout)(getView().findViewById(ViewIds.backLayout))).setVisibility(View.GONE);
        } else {
            ((FrameLayout) getView().findViewById(ViewIds.backLayout)).setOnClickListener(new ThemeExitClickListener(this));
        }

        // Only the radio matching the stored mode is checked here; the others keep whatever state
        // the layout gives them.
        switch (getPrefs().getDarkMode()) {
            // An unspecified mode (-100) is shown as System and also written back through
            // setDarkMode as FOLLOW_SYSTEM (-1), so after this the stored value is -1 and
            // isThemeSelected is true.
            case AppCompatDelegate.MODE_NIGHT_UNSPECIFIED /* -100 */:
                    ((AppCompatRadioButton)
                            ((AppCompatRadioButton) this.getView().findViewById(ViewIds.systemRadioButton)))
                                    .setChecked(true);
                setDarkMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM /* -1 */:
                    ((AppCompatRadioButton)
                            ((AppCompatRadioButton) this.getView().findViewById(ViewIds.systemRadioButton)))
                                    .setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO /* 1 */:
                            ((AppCompatRadioButton)
                                ((AppCompatRadioButton) this.getView().findViewById(ViewIds.lightRadioButton)))
                                        .setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES /* 2 */:
                                ((AppCompatRadioButton)
                                ((AppCompatRadioButton) this.getView().findViewById(ViewIds.darkRadioButton)))
                                        .setChecked(true);

                break;
            // A value outside these four, for example MODE_NIGHT_AUTO_BATTERY (3), checks no radio
            // at all.
            default:
                break;
        }

        ((LinearLayout) getView().findViewById(ViewIds.systemLayout)).setOnClickListener(new SystemLayoutClickListener(this));
        ((AppCompatRadioButton) getView().findViewById(ViewIds.systemRadioButton)).setOnCheckedChangeListener(new SystemThemeCheckedListener(this));
        ((LinearLayout) getView().findViewById(ViewIds.lightLayout)).setOnClickListener(new LightThemeClickListener(this));
        ((AppCompatRadioButton) getView().findViewById(ViewIds.lightRadioButton)).setOnCheckedChangeListener(new LightThemeCheckedListener(this));
        ((LinearLayout) getView().findViewById(ViewIds.darkLayout)).setOnClickListener(new DarkRadioClickListener(this));
        ((AppCompatRadioButton) getView().findViewById(ViewIds.darkRadioButton)).setOnCheckedChangeListener(new DarkRadioListener(this));

        ((SwitchCompat) getView().findViewById(ViewIds.hapticSwitch)).setChecked(this.getPrefs().getPrefs().getBoolean("isHapticFeedbackOn", true));
        ((SwitchCompat) getView().findViewById(ViewIds.hapticSwitch)).setOnCheckedChangeListener(new HapticSwitchListener(this));
    }




    public final AppPrefs getPrefs() {
        return this.prefs;
    }

    /**
     * AppCompatDelegate.setDefaultNightMode applies process-wide and may recreate started
     * activities; the value is then saved under darkMode so a later onViewCreated can check the
     * matching radio.
     */
    public final void setDarkMode(int i) {
        AppCompatDelegate.setDefaultNightMode(i);
        this.getPrefs().getPrefs().setInt("darkMode", i);
        // isThemeSelected is set to true the first time any mode is stored and is never cleared
        // here.
        if (!this.getPrefs().getPrefs().getBoolean("isThemeSelected", false)) {
            this.getPrefs().getPrefs().setBoolean("isThemeSelected", true);
        }
    }
}
