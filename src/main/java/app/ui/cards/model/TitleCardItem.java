/*
 * Leanback row header that keeps its own title and an int type alongside the id and name passed to
 * HeaderItem.
 */
package app.ui.cards.model;

import androidx.leanback.widget.HeaderItem;

public final class TitleCardItem extends HeaderItem {
  
  public final String title;
  
  public final int type;
  
  public TitleCardItem(final long id, final String title, final int type) {
    super(id, title);

    this.title = title;
    this.type = type;
  }
}
