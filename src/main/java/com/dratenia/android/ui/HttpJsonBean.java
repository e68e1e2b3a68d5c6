/*
 * Parses the JSON once, in the constructor, into an instance of clazz. getBean returns that
 * result, and parse errors propagate out of the constructor.
 */
package com.dratenia.android.ui;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

/**
 * 用fastjson把json解析成指定类型
 */
public class HttpJsonBean<T> {

    private T bean;

    public HttpJsonBean(String json, Class<T> clazz) {
        // AVObject的serverData带"@type":"java.util.concurrent.ConcurrentHashMap", 不忽略会报 type not match
        bean = JSON.parseObject(json, clazz, Feature.IgnoreAutoType);
    }

    public T getBean() {
        return bean;
    }
}
