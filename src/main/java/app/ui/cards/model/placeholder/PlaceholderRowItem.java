/*
 * Empty type with no fields or behavior.
 */
package app.ui.cards.model.placeholder;

public final class PlaceholderRowItem {
}
