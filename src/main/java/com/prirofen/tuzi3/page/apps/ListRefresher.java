package com.prirofen.tuzi3.page.apps;

/** Refreshes the grid and reselects the stored position. */
class ListRefresher implements Runnable {
    final RecommendAppPage page;

    ListRefresher(RecommendAppPage owner) {
        this.page = owner;
    }

    @Override
    public void run() {
        this.page.grid.refresh();
        // scrollPosition is the last position recorded by PageIndexListener.
        this.page.grid.selectItemScrolled(this.page.scrollPosition, true);
    }
}
