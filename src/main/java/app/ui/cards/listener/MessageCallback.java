/*
 * Callback interface that receives a single string.
 */
package app.ui.cards.listener;

public interface MessageCallback {
    void onMessage(String value);
}
