package app.billing.client;

/**
 * Callback that receives a billing result.
 */
public interface Request {
}
