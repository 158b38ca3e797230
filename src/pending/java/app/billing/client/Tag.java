/*
 * Immutable wrapper for one tag string set at construction.
 */
package app.billing.client;

public class Tag {
    public final String tag;

    public Tag(String tag) {
        this.tag = tag;
    }
}
