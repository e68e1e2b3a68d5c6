/*
 * Position-keyed callbacks for order actions such as cancelling, paying, deleting, rating and
 * reordering; each receives only an int position, so the implementer maps it back to its own list.
 */
package com.dratenia.android.listener;

public interface OrderListener {

    void cancelSub(int position);

    void changeSub(int position);

    void applyAfter(int position);

    void lookOrder(int position);

    void paid(int position);

    void deleteOrder(int position);

    void cancelPaid(int position);

    void goLook(int position);

    void cancelApply(int position);

    void rate(int position);

    void lookRate(int position);

    void againOrder(int position);


}
