/*
 * Adapter that supplies BillboardWidget cards for a list of user messages: getCount gives the list
 * size, and getView binds the item at a position, reusing convertView when one is passed.
 */
package com.prirofen.tuzi3.page;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.usermsg.UserMsgModel;

import java.util.ArrayList;

public class BillboardAdapter extends PageItemBase
{
  private ArrayList<UserMsgModel> items = new ArrayList<UserMsgModel>();
  private BasePage2 context;

  public BillboardAdapter(BasePage2 page, ArrayList<UserMsgModel> list)
  {
    this.context = page;
    // Keeps the caller's list itself rather than a copy, so later changes to it show up in
    // getCount and getView.
    this.items = list;
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Actor getView(int position, Actor convertView)
  {
    BillboardWidget widget;
    if (convertView == null)
      widget = new BillboardWidget(this.context);
    else
      widget = (BillboardWidget)convertView;
// Errors while resetting or binding, such as a bad position, are swallowed and the widget is
// returned as it is.
try{
	widget.onSwipeEnd();
    widget.bindItem(this.items.get(position), position, this.items.size());
}catch(Exception ex){}
    return widget;
  }
}
