/*
 * Immutable value object for a settings card holding a type, a drawable resource id and a title.
 * equals compares these field by field, and hashCode combines them with a multiplier of 31.
 */
package app.ui.cards.model;

import kotlin.jvm.internal.Intrinsics;

public final class SettingCardItem {
  
  public final int type;
  
  public final int imageResId;
  
  public final String title;
  
  public SettingCardItem(final int type, final int imageResId, final String title) {

    this.type = type;
    this.imageResId = imageResId;
    this.title = title;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SettingCardItem)) {
      return false;
    }
    SettingCardItem item = (SettingCardItem)other;
    if (this.type != item.type) {
      return false;
    }
    if (this.imageResId != item.imageResId) {
      return false;
    }
    // Intrinsics.areEqual treats two null titles as equal.
    if (!Intrinsics.areEqual(this.title, item.title)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    int result = this.type;
    result = result * 31 + this.imageResId;
    // A null title makes this throw NullPointerException, so title must be non-null for hashed
    // use. For example, type 1, imageResId 5 and title "A" (hash 65) give (1*31+5)*31+65 = 1181.
    result = result * 31 + this.title.hashCode();
    return result;
  }
  
  @Override
  public String toString() {
    return "SettingCardItem(type=" + this.type + ", imageResId=" + this.imageResId + ", title=" + this.title + ')';
  }
}
