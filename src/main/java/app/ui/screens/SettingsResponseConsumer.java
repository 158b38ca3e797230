/*
 * RxJava consumer that applies the server's WeBlock flag to PrivacySettingsFragment's switch and
 * to its stored prefs. It also sets isWeBlockOnLoadedFromServer to true, marking that the stored
 * value came from the server.
 */
package app.ui.screens;

import com.melnetec.vpn.model.response.GetUserSettingsResponse;

import io.reactivex.functions.Consumer;

public final class SettingsResponseConsumer implements Consumer<GetUserSettingsResponse> {

    public final PrivacySettingsFragment owner;

    @Override
    public final void accept(GetUserSettingsResponse getUserSettingsResponse) {
        PrivacySettingsFragment fragment = owner;
        fragment.setWeBlockChecked(getUserSettingsResponse.isWeBlockEnabled());

        fragment.getPrefs().setWeBlockOn(getUserSettingsResponse.isWeBlockEnabled());
        fragment.getPrefs().getPrefs().setBoolean("isWeBlockOnLoadedFromServer", true);
    }

    public SettingsResponseConsumer(PrivacySettingsFragment owner) {
        this.owner = owner;
    }
}
