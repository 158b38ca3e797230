/*
 * Value object for a connection card identified only by its int type. Equality, hash code and
 * toString all derive from that type, so two items with the same type are equal.
 */
package app.ui.cards.model;

public final class ConnectionCardItem {
  
  public final int type;
  
  public ConnectionCardItem(final int type) {

    this.type = type;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ConnectionCardItem)) {
      return false;
    }
    ConnectionCardItem item = (ConnectionCardItem)other;
    if (this.type != item.type) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
// Returning the type itself as the hash keeps hashCode consistent with equals.
return this.type;
}
  
  @Override
  public String toString() {
    return "ConnectionCardItem(type=" + this.type + ')';
  }
}
