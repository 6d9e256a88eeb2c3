/*
 * Callback that receives a selected index along with a count.
 */
package com.prirofen.lib.scroll;

public interface SelectListener {

    void onSelect(int index, int count);
}
