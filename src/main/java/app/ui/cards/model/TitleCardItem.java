package app.ui.cards.model;

import g.p.t.f0;

public final class TitleCardItem extends f0 {
  
  public final String title;
  
  public final int type;
  
  public TitleCardItem(final long id, final String title, final int type) {
    super(id, title);

    this.title = title;
    this.type = type;
  }
}
