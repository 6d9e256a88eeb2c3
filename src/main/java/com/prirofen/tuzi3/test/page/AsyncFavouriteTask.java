/*
 * Adds one favourite key to the owning page's cache store on a background thread. On success it
 * commits the store and posts a FavouriteTaskCallback to the render thread through
 * Gdx.app.postRunnable. A false result is printed to stdout, and exceptions are printed rather
 * than rethrown.
 */
package com.prirofen.tuzi3.test.page;

class AsyncFavouriteTask extends Thread {
    final TestAsyncFavouritePage page;
    private String favouriteKey;

    public AsyncFavouriteTask(TestAsyncFavouritePage page, String key) {
        this.page = page;
        this.favouriteKey = key;
    }

    @Override
    public void run() {
        // When the page has no cacheStore, the thread ends without touching anything.
        if (page.cacheStore != null) {
            try {
                boolean result = page.cacheStore.add(favouriteKey);
                if (result) {
                    // Commit runs only after add reports success, so a rejected key leaves the
                    // store uncommitted.
                    page.cacheStore.commit();
                    com.badlogic.gdx.Gdx.app.postRunnable(new FavouriteTaskCallback(this));
                } else {
                    System.out.println("=====result=====" + result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
