/*
 * Header panel for the player settings grid, built with width 720 and height 216, holding a screen
 * picker, a sound picker and two line images. Each picker's select listener reads the listener
 * fields inherited from BaseSettingsPage when an event fires, so listeners set after construction
 * still take effect. getActor returns the sound picker, and the select and focus callbacks take no
 * action.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ActorProvider;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.settings.player.ValueSelectorActor;

import java.util.ArrayList;

public class PlayerSettingsPanel extends BaseSettingsPage implements ActorProvider, ActorSelectListener, ActorStateListener
{
    
    private ValueSelectorActor soundPicker;
    private ValueSelectorActor screenPicker;
    private float width = 720;
    private float height = 216;
    private com.badlogic.gdx.a.a.b.Image bottomLine;
    private com.badlogic.gdx.a.a.b.Image topLine;
    private BasePage2 context;

    public PlayerSettingsPanel(BasePage2 context)
    {
        super(context);
        this.context = context;
        // buildLayout reads getHeight() when placing topLine, after this call has run.
        c_(width, height);
        buildLayout();
    }

    private void buildLayout()
    {
        screenPicker = new ValueSelectorActor(getResources());
        screenPicker.setValueSelectListener(new PlayerScreenSelectListener(this));
        // The values 144 for the screen picker and 72 for the sound picker step by 72, the same
        // row step the common settings page uses.
        screenPicker.a_(0, 144);
        c(screenPicker);

        // the sound picker is created but not added to the panel
        soundPicker = new ValueSelectorActor(getResources());
        soundPicker.setValueSelectListener(new PlayerSoundSelectListener(this));
        soundPicker.a_(0, 72);
        
        bottomLine = ViewFactory.createResourceActor(getResources(), R.drawable.settings_player_line);
        bottomLine.a_(0, 0);
        bottomLine.c_(720, 1);
        c(bottomLine);
        
        topLine = ViewFactory.createResourceActor(getResources(), R.drawable.settings_player_line);
        // With the height at 216, this passes 215.
        topLine.a_(0, getHeight() - 1);
        topLine.c_(720, 1);
        c(topLine);
    }

    public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean hasFocus)
    {
    }

    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor)
    {
    }

    public com.badlogic.gdx.a.a.Actor getActor()
    {
        return soundPicker;
    }

    public void showScreenOptions(int selected)
    {
        ArrayList<String> options = new ArrayList<String>();
        options.add(Tuzi3App.getResString(R.string.settings_player_sceen_value_1));
        options.add(Tuzi3App.getResString(R.string.settings_player_sceen_value_2));
        options.add(Tuzi3App.getResString(R.string.settings_player_sceen_value_3));
        options.add(Tuzi3App.getResString(R.string.settings_player_sceen_value_4));
        options.add(Tuzi3App.getResString(R.string.settings_player_sceen_value_5));
        screenPicker.setValues(Tuzi3App.getResString(R.string.settings_player_sceen), options, selected);
    }
}
