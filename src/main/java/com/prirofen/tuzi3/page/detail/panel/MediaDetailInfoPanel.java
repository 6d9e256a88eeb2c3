/*
 * Builds a detail panel inside a clipping group: a title, a status line and a multi-line status
 * tip on the left, then a divider and a producer column with avatar, cover and a second producer
 * label. Every coordinate is derived from the size fields. initLayout computes them once, and
 * setTitleVisible recomputes the left column so the status rows move up into the title's row when
 * it is hidden. Callers set text through the label getters. setAvatarUrl starts an asynchronous
 * bitmap load with this panel as listener, and onLoadComplete applies the result only if it
 * belongs to the latest URL.
 */
package com.prirofen.tuzi3.page.detail.panel;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.c.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;

public class MediaDetailInfoPanel extends DetailPageBase implements ImageLoadListener {
    private int panelHeight = 334; // 面板高度
    private int panelWidth = 668; // 面板宽度

    private int infoWidth = 460; // 信息标签宽度
    private int labelWidth = 154; // 制作人标签宽度
    private int dividerWidth = 58; // 分割线宽度

    private int rowHeight = 31; // 信息标签高度
    private int rowGap = 20; // 行间隔高度
    private int bottomOffset = 30;

    private int coverTopOffset = 60;
    private int coverLeftOffset = 60;

    private ClipGroup panel;

    private Label titleLabel;
    private Label statusLabel;
    private Label statusTipLabel;
    private Label producerLabel;
    private Label producerTitleLabel;

    private Image divider;
    private Image coverImage;
    private Image avatarImage;

    /**
     * Region from the last accepted load. It is null while no avatar URL is set, and setAvatarUrl
     * uses it and its texture's dispose state to decide whether to load again.
     */
    private TextureRegion avatarRegion = null;
    /**
     * Latest requested URL; onLoadComplete compares each result against it.
     */
    private String avatarUrl;

    private BasePage2 context3;

    public MediaDetailInfoPanel(BasePage2 context, int catalogId) {
        super(context);
        this.context3 = context;
        initLayout();
    }

    private void initLayout() {
        coverTopOffset = 90;
        coverLeftOffset = 110;

        panel = new ClipGroup(getResources());
        panel.a_(0, 0);
        panel.c_(panelWidth, panelHeight);
        // The culling area starts one row below zero: from y = -31, 668 by 334 + 31 = 365. The
        // status tip, which initLayout places at y = -31, therefore still falls inside it.
        panel.setCullingArea(new Rectangle(0, -rowHeight, panelWidth, panelHeight + rowHeight));
        c(panel);

        titleLabel = new Label(getResources());
        titleLabel.setTextColor(-1);
        titleLabel.setFontSize(22);
        titleLabel.setText((CharSequence) "");

        statusLabel = new Label(getResources());
        statusLabel.setTextColor(-1);
        statusLabel.setFontSize(22);
        statusLabel.c_(infoWidth, rowHeight);
        statusLabel.setText((CharSequence) "状态");

        statusLabel = new Label(getResources());
        statusLabel.setTextColor(-1);
        statusLabel.setFontSize(22);
        statusLabel.c_(infoWidth, rowHeight);
        statusLabel.setText((CharSequence) "状态");

        statusTipLabel = new Label(getResources());
        statusTipLabel.setWrapLines(7);
        statusTipLabel.setFontSize(22);
        // 7 * 31 + 10 = 227, one 31-unit row for each of the seven wrap lines set above, plus 10.
        statusTipLabel.c_(infoWidth, rowHeight * 7 + 10);
        statusTipLabel.setTextColor(-4868683);
        statusTipLabel.setAlpha(0.9f);
        statusTipLabel.setText((CharSequence) "状态");

        producerLabel = new Label(getResources());
        producerLabel.setFontSize(22);
        producerLabel.c_(labelWidth, rowHeight);
        producerLabel.setTextColor(-1);
        producerLabel.setAlignFlags(1);
        producerLabel.setText((CharSequence) "制作人:");

        divider = new Image(getResources());
        divider.c_(dividerWidth, 359f);
        divider.setResourceId(R.drawable.media_detail_tudan_line);

        avatarImage = new Image(getResources());
        avatarImage.c_(102, 102);
        avatarImage.setResourceId(R.drawable.usercenter_avatar_default);

        coverImage = new Image(getResources());
        coverImage.c_(124, 142);
        coverImage.setResourceId(R.drawable.media_detail_tudan_cover);

        producerTitleLabel = new Label(getResources());
        producerTitleLabel.setFontSize(22);
        producerTitleLabel.c_(labelWidth, rowHeight);
        producerTitleLabel.setTextColor(-1);
        producerTitleLabel.setAlignFlags(1);
        producerTitleLabel.setText((CharSequence) "制作人:");

        // Values count from the panel bottom. Title y = 334 - 31 = 303, status y = 334 - 2 * 31 -
        // 20 = 252, divider y = 334 - 359 = -25, and the producer column starts at x = 460 + 58 =
        // 518.
        titleLabel.a_(0, panelHeight - rowHeight);
        statusLabel.a_(0, panelHeight - (rowHeight) * 2 - rowGap);
        statusTipLabel.a_(0, -rowHeight);
        divider.a_(infoWidth, panelHeight - 359);
        producerLabel.a_(infoWidth + dividerWidth, panelHeight - rowHeight);
        // 51 and 62 are half of 102 and 124, the first values given to the avatar and the cover.
        // Both therefore centre on x = 518 + 154 / 2 = 595. Avatar y = 334 - 31 - 20 - 102 = 181,
        // and the cover sits 21 lower at 160.
        avatarImage.a_(infoWidth + dividerWidth + labelWidth / 2 - 51, panelHeight - rowHeight - rowGap - 102);
        coverImage.a_(infoWidth + dividerWidth + labelWidth / 2 - 62, panelHeight - rowHeight - rowGap - 102 - 21);
        // 181 - 20 - 31 = 130, one gap and one row below the avatar.
        producerTitleLabel.a_(infoWidth + dividerWidth, panelHeight - rowHeight - rowGap - 102 - rowGap - rowHeight);


        panel.c(titleLabel);
        panel.c(statusLabel);
        panel.c(statusTipLabel);
        panel.c(divider);
        panel.c(avatarImage);
        panel.c(producerLabel);
        panel.c(coverImage);
        panel.c(producerTitleLabel);
    }

    /**
     * Reapplies the divider and cover drawables before the parent's handling. The avatar is left
     * as is, so a loaded avatar texture survives.
     */
    @Override
    public void P() {
        if (divider != null) {
            divider.setResourceId(R.drawable.media_detail_tudan_line);
        }
        if (coverImage != null) {
            coverImage.setResourceId(R.drawable.media_detail_tudan_cover);
        }
        super.P();
    }

    /**
     * The getters return the panel's own label instances, so text set on them shows in the panel
     * directly.
     */
    public Label getTitleLabel() {
        return titleLabel;
    }

    public Label getProducerTitleLabel() {
        return producerTitleLabel;
    }

    public Label getStatusLabel() {
        return statusLabel;
    }

    public Label getStatusTipLabel() {
        return statusTipLabel;
    }

    public void setAvatarUrl(String url) {
        this.avatarUrl = url;
        // TextUtils.isEmpty counts null as empty, so null or "" both restore the default avatar
        // and drop the held region.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarRegion = null;
            avatarImage.setResourceId(R.drawable.usercenter_avatar_default);
        } else if (avatarRegion == null || avatarRegion.getTexture().isDispose()) {
            BitmapLoaderBase loaderBase = new BitmapLoaderBase(getResources());
            // The result arrives through this panel's onLoadComplete.
            loaderBase.load(url, "detail", true, -1, this);
        }
    }

    /**
     * 设置标题是否可见。
     */
    public void setTitleVisible(boolean b) {
        titleLabel.a_(b);
        if(b){
            // Title shown: status y = 252, and the tip top goes a further 20 below the status row,
            // so its y = 334 - 62 - 40 - tip height.
            titleLabel.a_(0, panelHeight - rowHeight);
            statusLabel.a_(0, panelHeight - (rowHeight) * 2 - rowGap);
            statusTipLabel.a_(0, panelHeight - (rowHeight) * 2 - (rowGap) * 2 - statusTipLabel.getHeight());
        }else{
            // Title hidden: status takes the title's y = 303, and the tip sits one gap below at
            // 334 - 31 - 20 - tip height.
            statusLabel.a_(0, panelHeight - (rowHeight));
            statusTipLabel.a_(0, panelHeight - (rowHeight) - rowGap - statusTipLabel.getHeight());
        }

    }

    @Override
    public void onLoadComplete(String url, TextureRegion textureRegion, Object userData) {
        // Drops results for URLs that are no longer the latest request. TextUtils.equals treats
        // two nulls as equal.
        if (!TextUtils.equals(url, avatarUrl)) {
            return;
        }
        avatarRegion = textureRegion;
        avatarImage.a(new TextureRegionDrawable(textureRegion));
    }
}
