/*
 * Mutable holder for a single string, which starts as null.
 */
package app.data;

public final class StringHolder {
   public String value;
}
