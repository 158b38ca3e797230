package app.ui.screens;

import com.melnetec.vpn.model.response.GetUserSettingsResponse;

import io.reactivex.functions.Consumer;

public final class SettingsResponseConsumer implements Consumer<GetUserSettingsResponse> {

    public final SettingsFragment owner;

    @Override
    public final void accept(GetUserSettingsResponse getUserSettingsResponse) {
        SettingsFragment fragment = owner;
        fragment.setWeBlockChecked(getUserSettingsResponse.isWeBlockEnabled());

        fragment.getPrefs().setWeBlockOn(getUserSettingsResponse.isWeBlockEnabled());
        fragment.getPrefs().getPrefs().putBoolean("isWeBlockOnLoadedFromServer", true);
    }

    public SettingsResponseConsumer(SettingsFragment owner) {
        this.owner = owner;
    }
}
