/*
 * Builds a test page holding one GridView of 3 rows by 3 columns, with a selector image and a
 * GridItemView adapter, and logs a debug line each time the grid reports a page change.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.util.LogUtil;
import com.prirofen.lib.widget.ActorFactory;
import com.prirofen.lib.widget.GridView;
import com.prirofen.lib.widget.OnPageChangeListener;
import com.prirofen.tuzi3.page.BasePage;

public class TestGridView extends BasePage implements OnPageChangeListener {
    static int margin = 100;
    static int cellSize = 80;
    static int gridWidth = 1080;
    static int gridHeight = 560;
    /**
     * Works out to (1080 - 2 * 100) - 2 * 80 = 720; it is computed once at class load, so later
     * changes to margin or cellSize do not update it.
     */
    static int contentWidth = (gridWidth - (margin * 2)) - (cellSize * 2);
    GridView gridView;
    private final String pageName = "TestGridView";
    int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.gridView = new GridView(this);
        this.gridView.c_((float) gridWidth, (float) gridHeight);
        // Offsets work out to (1280 - 1080) * 0.5 = 100 and (720 - 560) * 0.5 = 80, so they follow
        // gridWidth and gridHeight.
        this.gridView.a_(((float) (1280 - gridWidth)) * 0.5f, ((float) (720 - gridHeight)) * 0.5f);
        this.gridView.setRowsAndColumns(3, 3);
        this.gridView.setSelection(0);
        this.gridView.setMargin(margin);
        this.gridView.setRowSpacing(5);
        this.gridView.setColumnSpacing(5);
        this.gridView.setItemMargin(cellSize);
        com.badlogic.gdx.a.a.b.a itemBackground = ActorFactory.createImage(this, 0.0f, 1.0f, 0.0f, 1.0f);
        itemBackground.c_(500.0f, (float) gridHeight);
        this.gridView.setSelector(itemBackground);
        itemBackground.b(true);
        this.gridView.setOnPageChangeListener((OnPageChangeListener) this);
        this.gridView.setAdapter(new GridItemView(this));
        addActor(this.gridView);
    }

    @Override
    public void onPageChanged(int index) {
        LogUtil.debug("show page index is " + index + " child Count is " + this.gridView.U().size);
    }
}
