package com.dratenia.android.listener;

public interface YhListener {

    void onShare(int i);

    void onUse(int i);

}
