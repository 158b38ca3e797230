/*
 * Callback interface that receives two strings in one call.
 */
package app.ui.cards.listener;

public interface PairCallback {
    void onPair(String value, String value2);
}
