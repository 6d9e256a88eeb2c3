/*
 * Builds a ranking card from a coverImage, a titleBar and a coverGroup, three RankBar rows inside
 * a clipped rankGroup, and a lightImage added last. setRankInfo and setRankList store their
 * models, then push the name into the title and the first three entries into the bars. The first
 * entry's cover is fetched through a BitmapLoaderBase, which reports back to onLoadComplete.
 * c(boolean) moves the bars in or out with Actions sequences, and small Runnable tasks switch each
 * bar and the title parts at set points. P() replays the stored models, so the bars, title and
 * cover are rebuilt from them.
 */
package com.prirofen.tuzi3.page.index;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.a.Actions;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.RankIndexModel;
import com.prirofen.tuzi3.model.vo.RankInfoModel;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

import java.util.ArrayList;

public class IndexRankPage extends AnimatedPanel implements ImageLoadListener {
    private Label nameLabel;
    private com.badlogic.gdx.a.a.b.Image coverImage;
    ClipGroup coverGroup;
    private ClipGroup rankGroup;
    TitleBar titleBar;
    private com.badlogic.gdx.a.a.b.Image lightImage;
    RankBar firstBar;
    RankBar secondBar;
    RankBar thirdBar;
    /**
     * Starts empty but can become null through setRankList(null); P() passes whatever is stored
     * back into setRankList.
     */
    private ArrayList<RankIndexModel> rankList = new ArrayList();
    private RankInfoModel rankInfo;
    private BitmapLoaderBase coverLoader;
    /**
     * coverTexture and coverUrl together remember the last cover, so setRankList can skip a fetch
     * when the URL repeats; coverUrl is set when a fetch starts, and coverTexture is set only in
     * onLoadComplete.
     */
    TextureRegion coverTexture;
    private String coverUrl;

    public IndexRankPage(BasePage2 page) {
        super(page);
        this.setFocusable(true);
        this.c_(282.0F, 404.0F);
        this.resize(556.0F, 686.0F);
        this.setOverlayColor(R.drawable.index_setting_shadow1);
        this.setShadowScale(10.0F);
        this.initViews();
    }

    private void initViews() {
        this.titleBar = new TitleBar(this.getResources(), 282.0F, 36.0F);
        this.coverImage = new com.badlogic.gdx.a.a.b.Image(this.getResources());
        this.coverImage.setResourceId(R.drawable.index_billboard_default);
        this.coverImage.c_(282.0F, 404.0F);
        this.coverGroup = new ClipGroup(this.getResources());
        this.coverGroup.setCullingArea(new Rectangle(0.0F, 0.0F, 291.0F, 404.0F));
        this.coverGroup.c_(291.0F, 404.0F);
        this.coverGroup.a_(5.0F, 0.0F);
        this.titleBar.c_(282.0F, 404.0F);
        this.c(this.coverImage);
        this.titleBar.a_(true);
        this.c(this.titleBar);
        this.c(this.coverGroup);
        this.nameLabel = ViewFactory.createColoredTextActor(this.getResources(), "", -1579033);
        this.nameLabel.a_(true);
        this.nameLabel.c_(this.getWidth(), 32.0F);
        this.nameLabel.a_(0.0F, 0.0F);
        this.nameLabel.setFontSize(22);
        this.nameLabel.setAlignFlags(1);
        this.coverGroup.c(this.nameLabel);
        this.rankGroup = new ClipGroup(this.getResources());
        this.rankGroup.c_(this.getWidth(), this.getHeight());
        this.rankGroup.setCullingArea(new Rectangle(0.0F, 0.0F, this.getWidth(), this.getHeight()));
        this.c(this.rankGroup);
        // Each RankBar gets its rank number, which picks its drawable; the rows sit 46 apart at y
        // = 92, 46 and 0, the same values the show animation in c(boolean) ends on.
        this.firstBar = new RankBar(this.getResources(), 1);
        this.secondBar = new RankBar(this.getResources(), 2);
        this.thirdBar = new RankBar(this.getResources(), 3);
        this.firstBar.a_(0.0F, 92.0F);
        this.secondBar.a_(0.0F, 46.0F);
        this.thirdBar.a_(0.0F, 0.0F);
        this.rankGroup.c(this.firstBar);
        this.rankGroup.c(this.secondBar);
        this.rankGroup.c(this.thirdBar);
        // All three bars start with a_(false); on show, ShowThirdBarTask, ShowSecondBarTask and
        // ShowFirstBarTask each pass true to one bar at staggered times.
        this.firstBar.a_(false);
        this.secondBar.a_(false);
        this.thirdBar.a_(false);
        this.lightImage = new com.badlogic.gdx.a.a.b.Image(this.getResources());
        this.lightImage.c_(this.getWidth(), this.getHeight());
        this.lightImage.setResourceId(R.drawable.recommand_light_1);
        this.lightImage.a_(true);
        this.c(this.lightImage);
    }

    @Override
    public void P() {
        // super.P() runs first, then the stored list and info go back through their setters; this
        // resets the bar labels and the title and reruns the cover logic, so a held region whose
        // texture has been disposed is fetched again.
        super.P();
        this.setRankList(this.rankList);
        this.setRankInfo(this.rankInfo);
        this.lightImage.setResourceId(R.drawable.recommand_light_1);
    }

    @Override
    public void Q() {
        super.Q();
    }

    /**
     * Stores the model even when it is null; a null model leaves the current title text as it is.
     */
    public void setRankInfo(RankInfoModel rankInfo) {
        this.rankInfo = rankInfo;
        if (rankInfo != null) {
            this.titleBar.setTitle(rankInfo.getName());
        }

    }

    /**
     * Only indexes 0, 1 and 2 do anything: their names go to firstBar, secondBar and thirdBar, and
     * any later entries are ignored. A null or shorter list leaves the unmatched bars' labels
     * unchanged. Only the first entry's cover is used, and only when it is non-empty.
     */
    public void setRankList(ArrayList<RankIndexModel> rankList) {
        this.rankList = rankList;
        if (rankList != null) {
            for (int i = 0; i < rankList.size(); i++) {
                if (i == 0) {
                    this.firstBar.setLabel((rankList.get(i)).getName());
                    if (!TextUtils.isEmpty(rankList.get(i).getCover())) {
                        // An earlier loader is cancelled before being replaced, so the page holds
                        // at most one loader at a time.
                        if (this.coverLoader != null) {
                            this.coverLoader.cancel();
                        }
                        this.coverLoader = new BitmapLoaderBase(this.getResources());
                        if (this.coverTexture != null
                                && TextUtils.equals(this.coverUrl, rankList.get(i).getCover())) {
                            // A held texture for the same cover that is still live is reused
                            // rather than fetched again.
                            if (this.coverTexture.getTexture().isDispose()) {
                                // The region is held, but its texture was disposed, so the image
                                // is reset and the same URL is loaded again; coverTexture keeps
                                // the old region until onLoadComplete replaces it.
                                Utils.resetState(this.coverImage);
                                // The request path is the cover URL with "!" and "301X432"
                                // appended; the page's width and height are passed, with this page
                                // as the listener.
                                this.coverLoader
                                        .load(rankList.get(i).getCover() + "!" + "301X432", "recommend", false,
                                                8, this.getWidth(), this.getHeight(), this);
                            } else {
                                this.coverImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(this.coverTexture));
                            }
                        } else {
                            // The URL is new: the old region is dropped and the URL recorded
                            // before loading. For example, two calls with the same cover fetch
                            // only once if the first load completed in between, because the second
                            // call then takes the reuse branch.
                            this.coverTexture = null;
                            this.coverUrl = rankList.get(i).getCover();
                            Utils.resetState(this.coverImage);
                            this.coverLoader
                                    .load(rankList.get(i).getCover() + "!" + "301X432", "recommend", false,
                                            8, this.getWidth(), this.getHeight(), this);
                        }
                    }
                }

                if (i == 1) {
                    this.secondBar.setLabel((rankList.get(i)).getName());
                }

                if (i == 2) {
                    this.thirdBar.setLabel((rankList.get(i)).getName());
                }
            }
        }

    }

    /**
     * Forwards all four flags unchanged to computeClipRect.
     */
    public void setStates(boolean first, boolean second, boolean third, boolean fourth) {
        this.computeClipRect(first, second, third, fourth);
    }

    /**
     * Queues the entry or exit sequences for the three bars, in legs of 0.15 s; clearActions runs
     * first so that sequences from an earlier call cannot keep moving the bars.
     */
    @Override
    public void c(boolean show) {
        this.animateShow(show);
        // lightImage gets a_(true) in both directions.
        this.lightImage.a_(true);
        if (show) {
            // On show, titleBar and coverGroup get a_(false) at once; they get true again only
            // from ShowTitleBarTask, at the end of firstBar's hide sequence.
            this.titleBar.a_(false);
            this.coverGroup.a_(false);
            this.firstBar.clearActions();
            this.secondBar.clearActions();
            this.thirdBar.clearActions();
            // Every bar starts at y = -76, matching the 76 that RankBar passes as its second c_
            // value; this lies outside rankGroup's culling rectangle, which begins at y = 0.
            this.firstBar.a_(0.0F, -76.0F);
            this.secondBar.a_(0.0F, -76.0F);
            this.thirdBar.a_(0.0F, -76.0F);
            // The rows are staggered. thirdBar is switched on at t = 0 and reaches 0 by 0.15 s.
            // secondBar rises to 0, is switched on at 0.15 and reaches 46 by 0.30. firstBar passes
            // 0 and 46, is switched on at 0.30 and reaches 92 by 0.45. For the lower two bars,
            // alpha(1, 0) sets full opacity at once.
            this.thirdBar.addAction(Actions.sequence(Actions.moveTo(0.0F, -76.0F), Actions.alpha(1.0F, 0.0F),
                    Actions.run(new ShowThirdBarTask(this)),
                    Actions.moveTo(0.0F, 0.0F, 0.15F, Interpolation.exp5Out)));
            this.secondBar.addAction(Actions.sequence(Actions.moveTo(0.0F, -76.0F), Actions.alpha(1.0F, 0.0F),
                    Actions.moveTo(0.0F, 0.0F, 0.15F), Actions.run(new ShowSecondBarTask(this)),
                    Actions.moveTo(0.0F, 46.0F, 0.15F, Interpolation.exp5Out)));
            this.firstBar.addAction(Actions
                    .sequence(Actions.moveTo(0.0F, -76.0F), Actions.moveTo(0.0F, 0.0F, 0.15F),
                            Actions.moveTo(0.0F, 46.0F, 0.15F), Actions.run(new ShowFirstBarTask(this)),
                            Actions.moveTo(0.0F, 92.0F, 0.15F, Interpolation.exp5Out)));
        } else {
            // Hide runs the stagger in reverse, starting from the resting y values. firstBar drops
            // to 46 and gets a_(false) at 0.15. secondBar holds for 0.15, drops to 0 and gets it
            // at 0.30. thirdBar holds for 0.3, leaves, and gets it at 0.45. All three reach -76 by
            // 0.45, when ShowTitleBarTask runs.
            this.firstBar.clearActions();
            this.secondBar.clearActions();
            this.thirdBar.clearActions();
            this.firstBar.a_(0.0F, 92.0F);
            this.secondBar.a_(0.0F, 46.0F);
            this.thirdBar.a_(0.0F, 0.0F);
            this.firstBar.addAction(Actions
                    .sequence(Actions.moveTo(0.0F, 92.0F), Actions.moveTo(0.0F, 46.0F, 0.15F, Interpolation.exp5In),
                            Actions.run(new HideFirstBarTask(this)), Actions.moveTo(0.0F, 0.0F, 0.15F),
                            Actions.moveTo(0.0F, -76.0F, 0.15F), Actions.run(new ShowTitleBarTask(this))));
            this.secondBar.addAction(Actions.sequence(Actions.moveTo(0.0F, 46.0F), Actions.moveTo(0.0F, 46.0F, 0.15F),
                    Actions.moveTo(0.0F, 0.0F, 0.15F, Interpolation.exp5In), Actions.run(new HideSecondBarTask(this)),
                    Actions.moveTo(0.0F, -76.0F, 0.15F)));
            this.thirdBar.addAction(Actions
                    .sequence(Actions.moveTo(0.0F, 0.0F), Actions.moveTo(0.0F, 0.0F, 0.3F),
                            Actions.moveTo(0.0F, -76.0F, 0.15F), Actions.run(new HideThirdBarTask(this))));
        }
        // super.c runs only after the sequences are queued; then, on show only, the page is passed
        // to its parent's a with a null second argument.
        super.c(show);
        if (show) {
            this.getParent().a(this, null, true);
        }

    }

    /**
     * Called by the loader started in setRankList. A null region is ignored, so the image keeps
     * whatever it shows. A non-null region is cached, so a later setRankList with the same URL can
     * reuse it without loading.
     */
    @Override
    public void onLoadComplete(String path, TextureRegion region, Object obj) {
        if (region != null) {
            this.coverTexture = region;
            this.coverImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
        }

    }
}
