/*
 * Declares one callback that takes no arguments and returns nothing.
 */
package app.callback;

public interface Listener  {
    void notifyChanged();
}
