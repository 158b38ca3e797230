/*
 * A no-argument callback for reporting that some work has finished.
 */
package app.ui.listeners;

public interface CompletionCallback {
    void onComplete();
}
