/*
 * A background thread that fetches the category covers, then posts a CoverApplyTask to the gdx
 * app; on a DataException it schedules another attempt 30000 ms later through the page's handler.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.tuzi3.data.DataException;

class CoverLoadThread extends Thread {

    final CategoryGridPage page;


    CoverLoadThread(CategoryGridPage grid) {
        page = grid;
    }

    @Override
    public void run() {
        try {
            // Writes straight into the page field, which CoverApplyTask later reads on the render
            // thread.
            page.categoryCovers = page.coverRepository.getCategoryCovers();
            com.badlogic.gdx.Gdx.app.postRunnable(new CoverApplyTask(this));
        } catch (DataException e) {
            page.coverHandler.sendEmptyMessageDelayed(1, 30000);
            e.printStackTrace();
        }
    }
}
