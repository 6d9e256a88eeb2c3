/*
 * Raises the detail's click count by one and reports the click to dataSource, only when the page's
 * vtype is "3". A clicks value that does not parse as an int skips both steps.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class IncrementClicksTask implements Runnable {
    final BaseDetailPage page;

    IncrementClicksTask(final BaseDetailPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        final String clicks = this.page.detail.getClicks();
        if ("3".equals(this.page.vtype)) {
            try {
                // For example clicks "41" becomes "42"; the local count stays raised even if
                // addClick then fails.
                this.page.detail.setClicks(new StringBuilder(String.valueOf(Integer.parseInt(clicks) + 1)).toString());
                try {
                    this.page.dataSource.addClick(this.page.detail.getVid());
                }
                catch (DataException ex) {
                    ex.printStackTrace();
                }
            }
            catch (NumberFormatException ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
