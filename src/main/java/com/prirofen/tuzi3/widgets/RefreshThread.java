/*
 * Background loop for a TuziNetWorkView that wakes every 5 seconds while running is true and skips
 * any pass on which the view's resources report paused. Each active pass formats the current time
 * into timeText, calls refreshData on its periodic tick, and posts a runnable that copies timeText
 * into timeLabel on the render thread. Once data is non-null, it also calls switchItems on a
 * rotating pair of items.
 */
package com.prirofen.tuzi3.widgets;

import android.os.SystemClock;

import java.util.Date;

public class RefreshThread extends Thread {
    /**
     * The field is volatile so that a stopRunning call from another thread is seen, but the loop
     * still finishes its current 5 second sleep before it ends.
     */
    private volatile boolean running = true;
    final TuziNetWorkView view;
    public RefreshThread(final TuziNetWorkView tuziNetWorkView) {
        this.view = tuziNetWorkView;
    }

    public void stopRunning(){
        this.running = false;
    }

    @Override
    public void run() {
        while (running) {
            if (!this.view.getResources().isPaused()) {
                Date date = new Date(System.currentTimeMillis());
                this.view.timeText = this.view.timeFormat.format(date);
                // data is refreshed once every 1440 ticks of 5 seconds
                if(this.view.tickCount == 0){
                    this.view.refreshData();
                }
                this.view.tickCount++;
                // With 1440 passes of 5 s each, refreshData runs on the first active pass and then
                // after about 7200 s, two hours, of unpaused time.
                if(this.view.tickCount >= 1440){
                    this.view.tickCount = 0;
                }
                if(this.view.data != null){
                    com.badlogic.gdx.Gdx.app.postRunnable(new TimeTextUpdater(this));
                    // The reset keeps switchIndex in 0 to 2, which gives the pairs first and
                    // second, second and third, then third and first before repeating.
                    if(this.view.switchIndex >= 3){
                        this.view.switchIndex = 0;
                    }
                    switch (this.view.switchIndex) {
                        case 0: {
                            this.view.switchItems(this.view.firstItem, this.view.secondItem);
                            break;
                        }
                        case 1: {
                            this.view.switchItems(this.view.secondItem, this.view.thirdItem);
                            break;
                        }
                        case 2: {
                            this.view.switchItems(this.view.thirdItem, this.view.firstItem);
                            break;
                        }
                    }
                    this.view.switchIndex++;
                }else{
                    com.badlogic.gdx.Gdx.app.postRunnable(new TimeTextRefresher(this));
                }
            }
            SystemClock.sleep(5000);
        }
    }

}
