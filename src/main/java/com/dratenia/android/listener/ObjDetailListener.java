/*
 * Position-keyed callbacks for six per-item actions; the implementer resolves the item from the
 * int position.
 */
package com.dratenia.android.listener;

public interface ObjDetailListener {

    void inputObj(int position);

    void removeObj(int position);

    void time(int position);

    void filter(int position);

    void bin(int position);

    void zs(int position);

}
