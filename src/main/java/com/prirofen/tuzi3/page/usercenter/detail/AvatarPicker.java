/*
 * Shows a popup with a title and a 3-by-2 grid of six AvatarItem tiles, each paired with a name
 * label taken from AvatarHelper. The picker registers itself as both the selection listener and
 * the focus listener of every tile. A focus change is mapped by list position to the matching
 * label. A selection is either answered with a toast or forwarded to the AvatarPickListener.
 * avatarItems and nameLabels are filled in step, so position i in one always matches position i in
 * the other.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.util.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

public class AvatarPicker extends PopupView implements ActorSelectListener, ActorStateListener {

    private Image background;
    private Label titleLabel;
    private List<AvatarItem> avatarItems = new ArrayList<>();
    private List<Label> nameLabels = new ArrayList<>();
    /**
     * Must not be null, because onActorSelected calls equals on it.
     */
    private String currentAvatarUrl;
    public AvatarPickListener listener;
    public AvatarPicker(BasePage2 basePage2,String avatarUrl) {
        super(basePage2);
        currentAvatarUrl = avatarUrl;
        buildLayout();
    }

    private void buildLayout() {
        background = ViewFactory.createResourceActor(getResources(),R.drawable.transparent);
        background.c_(1280,720);
        c(background);

        titleLabel = ViewFactory.createColoredTextActor(getResources(),"\u8bf7\u9009\u62e9\u60a8\u7684\u9ed8\u8ba4\u5934\u50cf", -1);
        titleLabel.c_(880,40);
        titleLabel.a_(200,603);
        titleLabel.setAlignFlags(1);
        c(titleLabel);

        // Tiles get index i+1, so AvatarItem and AvatarHelper both see 1 to 6. The first three
        // tiles share one second argument to a_ and the last three share another. The first
        // argument is 381 plus 176 per column, so i = 4 falls in column 1 and gets 557.
        for(int i=0; i<6; i++){
            AvatarItem avatarItem = new AvatarItem(i+1,getResources());
            avatarItem.setEventListener((ActorSelectListener) this);
            avatarItem.setFocusListener((ActorStateListener) this);
            if(i>=0 && i<3){
                avatarItem.a_(381+i*176,364);
            } else {
                avatarItem.a_(381+(i-3)*176,189);
            }
            c(avatarItem);
            avatarItems.add(avatarItem);

            Label nameLabel = ViewFactory.createColoredTextActor(getResources(),AvatarHelper.getAvatarName(i+1),-1);
            nameLabel.setFontSize(22);
            nameLabel.a_(false);
            nameLabel.c_(166,20);
            nameLabel.setAlignFlags(68);
            if(i>=0 && i<3){
                nameLabel.a_(381+i*176,539);
            } else {
                nameLabel.a_(381+(i-3)*176,159);
            }
            c(nameLabel);
            nameLabels.add(nameLabel);
        }
        // After all six tiles exist, the first label gets a_(true) and the first tile has F
        // called, matching what a focus gain on tile 1 gives its label.
        nameLabels.get(0).a_(true);
        avatarItems.get(0).F();
    }

    public void setListener(AvatarPickListener listener){
        this.listener = listener;
    }

    /**
     * Finds the tile by identity. If currentAvatarUrl equals the text of that tile's name label, a
     * toast is shown. Otherwise the listener, when set, receives the tile.
     */
    @Override
    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
        for(int i=0; i<avatarItems.size(); i++){
            if(actor == avatarItems.get(i)){
                if(currentAvatarUrl.equals(nameLabels.get(i).getText().toString())){
                    Utils.showToast("\u8fd9\u662f\u60a8\u5f53\u524d\u9009\u62e9\u7684\u5934\u50cf");
                } else if(listener != null){
                    listener.onAvatarSelected(avatarItems.get(i));
                }
            }
        }
    }

    /**
     * Keeps each name label's a_ state in step with its tile's focus flag. Actors that are not
     * tiles are ignored.
     */
    @Override
    public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean isFocused) {
        for(int i=0; i<avatarItems.size(); i++){
            if(actor == avatarItems.get(i)){
                nameLabels.get(i).a_(isFocused);
            }
        }
    }
}
