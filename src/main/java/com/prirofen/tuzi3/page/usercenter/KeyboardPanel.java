/*
 * Builds an on-screen numeric keypad: a 1280 by 286 background, eleven key buttons in three rows
 * and a separate submit button. Each key reports its selection to this panel, which passes the
 * key's name on to the registered KeyListener. Once all keys exist, every button gets primary and
 * secondary strings that name other keys, and submit also gets a tertiary one.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

import java.util.ArrayList;
import java.util.List;

public class KeyboardPanel extends com.badlogic.gdx.a.a.Group
  implements ActorSelectListener
{
  /**
   * Creation follows this order, so keys.get(n) is the key made for keyLabels[n]. For example,
   * keys.get(3) is the 0 key and keys.get(7) is delete.
   */
  public static String[] keyLabels = { "1", "2", "3", "0", "4", "5", "6", "delete", "7", "8", "9" };
  private com.prirofen.lib.scroll.TextButton submitKey;
  private com.badlogic.gdx.a.a.b.Image background;
  /**
   * May stay null, in which case key presses are ignored.
   */
  private KeyListener keyListener;
  private List<com.prirofen.lib.scroll.TextButton> keys = new ArrayList();

  public KeyboardPanel(BasePage2 page)
  {
    super(page);
    c_(1280.0F, 286.0F);
    buildKeys();
  }

  private void buildKeys()
  {
    this.background = ViewFactory.createResourceActor(getResources(), R.drawable.settings_key_bg);
    this.background.c_(1280.0F, 286.0F);
    this.background.c(1280.0F);
    c(this.background);
    // Creates one key for each i from 0 to 10. At i = 11 it builds the submit key, assigns the
    // cross-key strings and returns.
    for (int i = 0; ; i++)
    {
      if (i > 10)
      {
        this.submitKey = new com.prirofen.lib.scroll.TextButton(getResources(), R.drawable.settings_keyboard2_normal, R.drawable.settings_keyboard2_focus, 0, 0);
        this.submitKey.setText("确定");
        this.submitKey.layoutIcons(140.0F, 70.0F, 140.0F, 70.0F, 140.0F, 70.0F);
        this.submitKey.setName("submit");
        this.submitKey.setPosition(780.0F, 25.0F);
        this.submitKey.setElapsed(-1.0F);
        c(this.submitKey);
        // These indexes go up to 10, so they depend on all eleven keys having been added first.
        this.keys.get(0).setTextPrimary("0");
        this.keys.get(4).setTextPrimary("delete");
        this.keys.get(8).setTextPrimary("submit");
        this.keys.get(1).setTextPrimary("1");
        this.keys.get(5).setTextPrimary("4");
        this.keys.get(9).setTextPrimary("7");
        this.keys.get(2).setTextPrimary("2");
        this.keys.get(6).setTextPrimary("5");
        this.keys.get(10).setTextPrimary("8");
        this.keys.get(3).setTextPrimary("3");
        this.keys.get(7).setTextPrimary("6");
        this.keys.get(0).setTextSecondary("2");
        this.keys.get(4).setTextSecondary("5");
        this.keys.get(8).setTextSecondary("8");
        this.keys.get(1).setTextSecondary("3");
        this.keys.get(5).setTextSecondary("6");
        this.keys.get(9).setTextSecondary("9");
        this.keys.get(2).setTextSecondary("0");
        this.keys.get(6).setTextSecondary("delete");
        this.keys.get(10).setTextSecondary("submit");
        this.keys.get(3).setTextSecondary("1");
        this.keys.get(7).setTextSecondary("4");
        this.submitKey.setTextSecondary("7");
        this.submitKey.setTextTertiary("delete");
        this.submitKey.setTextPrimary("9");
        return;
      }
      com.prirofen.lib.scroll.TextButton key;
      // Index 7, the delete key, gets empty text and a centered delete icon instead of its label.
      if (i != 7)
      {
        key = new com.prirofen.lib.scroll.TextButton(getResources(), keyLabels[i], R.drawable.settings_keyboard2_normal, R.drawable.settings_keyboard2_focus, 0, 0);
        key.layoutIcons(140.0F, 70.0F, 140.0F, 70.0F, 140.0F, 70.0F);
      }
      else
      {
        key = new com.prirofen.lib.scroll.TextButton(getResources(), "", R.drawable.settings_keyboard2_normal, R.drawable.settings_keyboard2_focus, 0, 0);
        key.layoutIcons(140.0F, 70.0F, 140.0F, 70.0F, 140.0F, 70.0F);
        key.setCenterIcon(R.drawable.settings_keyboard_icon_del, 63.0F, 63.0F);
      }
      // Keys sit 140 apart from x = 360, in rows at y = 165, 95 and 25. For example, i = 5 gives
      // (1 * 140 + 360, 95) = (500, 95). The bottom row's third key is at 640, and the submit key
      // takes the next slot at 780.
      if ((i >= 0) && (i <= 3))
        key.setPosition(i * 140 + 360, 165.0F);
      if ((i >= 4) && (i <= 7))
        key.setPosition((i - 4) * 140 + 360, 95.0F);
      if ((i >= 8) && (i < 11))
        key.setPosition((i - 8) * 140 + 360, 25.0F);
      key.setEventListener((ActorSelectListener)this);
      key.setElapsed(-1.0F);
      // The name, not the visible text, is what gets reported, so the icon-only key still reports
      // delete.
      key.setName(keyLabels[i]);
      c(key);
      this.keys.add(key);
    }
  }

  public void setKeyListener(KeyListener listener)
  {
    this.keyListener = listener;
  }

  @Override
  public void onActorSelected(Actor actor)
  {
    if (this.keyListener != null)
      this.keyListener.onKeyPress(((com.prirofen.lib.scroll.TextButton)actor).getName());
  }

  public com.prirofen.lib.scroll.TextButton getSubmitKey()
  {
    return this.submitKey;
  }
}
