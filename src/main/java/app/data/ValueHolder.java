/*
 * Wraps a fixed value with a mutable loaded flag that starts false.
 */
package app.data;

public class ValueHolder<T> {

  public final T value;

  public boolean loaded;


  public ValueHolder(final T value) {

    this.value = value;
  }
}
