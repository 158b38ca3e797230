package app.tv.events.settings;

/** EventBus event: a tv setting changed; open settings screens refresh. */
public final class SettingsChangedEvent {
}
