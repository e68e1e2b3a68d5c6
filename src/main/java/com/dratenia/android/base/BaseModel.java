package com.dratenia.android.base;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 所有Model的基类: 把请求参数转成接口要的JSON文本
 */
public abstract class BaseModel {

    /**
     * 创建请求内容(参数的JSON文本)
     *
     * @param params 参数
     */
    public String createAesBody(Map params) {
        return new Gson().toJson(params);
    }
}
