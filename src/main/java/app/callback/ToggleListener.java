/*
 * Declares one callback that receives a single boolean visibility flag.
 */
package app.callback;

public interface ToggleListener{
    void setVisible(boolean visible);
}
