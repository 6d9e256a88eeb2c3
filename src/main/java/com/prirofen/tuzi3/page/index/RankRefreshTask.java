/*
 * Runnable that refreshes every carousel page: for each index i, it looks up rankIndexMap by the
 * id of rankInfos[i] and hands the result to setRankList on items[i].
 */
package com.prirofen.tuzi3.page.index;


import java.util.ArrayList;

class RankRefreshTask implements Runnable {

    private final RankDataCallback callback;

    RankRefreshTask(RankDataCallback fragment2) {
        this.callback = fragment2;
    }

    @Override
    public void run() {
        // The loop runs over rankInfos' size, so items must hold at least that many pages; a
        // lookup that yields null stores null, and the labels stay unchanged.
        for (int i = 0; i < this.callback.handler.carousel.rankInfos.size(); i++) {
            IndexRankPage rankPage = this.callback.handler.carousel.items.get(i);
            rankPage.setRankList(
                    (ArrayList) this.callback.handler.carousel.rankIndexMap.get(this.callback.handler.carousel.rankInfos.get(i).getId()));
        }
    }
}
