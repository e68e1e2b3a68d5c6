/*
 * Two position-keyed callbacks, for sharing and for using the item at that position.
 */
package com.dratenia.android.listener;

public interface YhListener {

    void onShare(int position);

    void onUse(int position);

}
