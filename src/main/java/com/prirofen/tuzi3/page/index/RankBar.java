/*
 * A single ranking row: a bar image chosen by rank, with a text label over it whose text changes
 * only through setLabel.
 */
package com.prirofen.tuzi3.page.index;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class RankBar extends Group {
    private Image barImage;
    private Label label;
    private int rank;

    public RankBar(BasePage2 page, int rank) {
        super(page);
        this.c_(282.0F, 76.0F);
        this.rank = rank;
        // Ranks 1 to 3 each pick their own drawable; any other rank gets index_rank_bar_1.
        switch (rank) {
            case 1:
                this.barImage = ViewFactory.createResourceActor(this.getResources(), R.drawable.index_rank_bar_1);
                break;
            case 2:
                this.barImage = ViewFactory.createResourceActor(this.getResources(), R.drawable.index_rank_bar_2);
                break;
            case 3:
                this.barImage = ViewFactory.createResourceActor(this.getResources(), R.drawable.index_rank_bar_3);
                break;
            default:
                this.barImage = ViewFactory.createResourceActor(this.getResources(), R.drawable.index_rank_bar_1);
        }

        this.barImage.c_(this.getWidth(), this.getHeight());
        this.c(this.barImage);
        this.label = new Label(this.getResources());
        // The label's x of 80 plus its first c_ value of 202 adds up to the 282 given to the bar's
        // own c_.
        this.label.c_(202.0F, 42.0F);
        this.label.a_(80.0F, 0.0F);
        this.label.setFontSize(22);
        // The label starts with empty text until IndexRankPage.setRankList calls setLabel.
        this.label.setAlignFlags(40);
        this.label.setText((CharSequence) "");
        this.c(this.label);
    }

    @Override
    public void P() {
        // Re-applies the rank's drawable before super.P(); here, ranks outside 1 to 3 get
        // index_rank_bar_3.
        switch (this.rank) {
            case 1:
                this.barImage.setResourceId(R.drawable.index_rank_bar_1);
                break;
            case 2:
                this.barImage.setResourceId(R.drawable.index_rank_bar_2);
                break;
            case 3:
                this.barImage.setResourceId(R.drawable.index_rank_bar_3);
                break;
            default:
                this.barImage.setResourceId(R.drawable.index_rank_bar_3);
        }

        super.P();
    }

    /**
     * Replaces the label text; IndexRankPage passes each entry's name here.
     */
    public void setLabel(String labe) {
        this.label.setText((CharSequence) labe);
    }
}
