/*
 * Edit-state callbacks: tab-bar focus changes report onSelectAllChanged, and grid focus changes
 * report onEditToggled.
 */
package com.prirofen.tuzi3.page.usercenter;

public abstract interface MediaEditCallback
{
  public abstract void onSelectAllChanged(boolean focused);

  public abstract void onEditToggled(boolean editing);
}
