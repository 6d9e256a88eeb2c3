/*
 * Widget group shared by the player settings screens that stores a player sound listener and a
 * player screen listener. Subclasses read these protected fields when events fire, and may
 * override the setters to pass the listeners on to child widgets.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.lib.gdx.BasePage2;

public class BaseSettingsPage extends com.badlogic.gdx.a.a.b.WidgetGroup
{
    protected PlayerSoundListener soundListener;
    protected PlayerScreenListener screenListener;

    public BaseSettingsPage(BasePage2 context)
    {
        super(context);
    }

    public void setSoundListener(PlayerSoundListener soundListener)
    {
        this.soundListener = soundListener;
    }

    public void setScreenListener(PlayerScreenListener screenListener)
    {
        this.screenListener = screenListener;
    }
}
