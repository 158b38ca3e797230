package app.billing.client;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Hands a billing result to a waiting deferred.
 */
public final class ChannelRequest implements Request {
    public final CompletableDeferred channel;

    public ChannelRequest(CompletableDeferred result) {
        this.channel = result;
    }
}
