/*
 * Reacts to a loaded Boolean collected state: true calls the page's collect and false calls
 * uncollect, then wasCollected and collected are both set to that value. Start and error do
 * nothing, so a failed load leaves both flags unchanged.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class CollectCallback implements LoadCallback<Boolean> {
    final BaseDetailPage page;

    CollectCallback(final BaseDetailPage page) {
        this.page = page;
    }

    @Override
    public void onError(final Object tag, final DataException ex) {
    }

    @Override
    public void onStart(final Object tag) {
    }

    @Override
    public void onSuccess(final Object tag, final Boolean b) {
        if (b) {
            this.page.collect();
        }
        else {
            this.page.uncollect();
        }
        this.page.wasCollected = b;
        this.page.collected = b;
    }
}
