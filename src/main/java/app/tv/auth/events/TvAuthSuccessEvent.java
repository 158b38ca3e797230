package app.tv.auth.events;

/** EventBus event: the server pushed tv_auth/success (the phone authorised this TV's QR code). */
public final class TvAuthSuccessEvent {
}
