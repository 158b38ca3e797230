/*
 * Actions for opening or closing the pause dialog, or clicking the circle layout.
 */
package app.data;

public enum PauseDialogAction {
    OPEN_PAUSE_DIALOG,
    CLOSE_PAUSE_DIALOG,
    PERFORM_CIRCLE_LAYOUT_CLICK;

}
