/* Stand-in for the Phoenix picker's entry point com.guoxiaoxing.phoenix.picker.Phoenix. */
package com.guoxiaoxing.phoenix.picker;

import android.content.Intent;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.List;

public final class Phoenix {

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    /** 把 onActivityResult 的数据转成已选媒体（最近一次 start 的设置） */
    public static List<MediaEntity> result(Intent data) {
        return PhoenixOption.result(data);
    }
}
