/*
 * Application subclass that stores itself in a static field for global access. On creation it sets
 * the LeanCloud SDK's cache directories under the app cache, makes SDK callbacks run on the
 * Android main thread, and then initializes the SDK with the app id, key and server address taken
 * from string resources.
 */
package com.dratenia.android;

import android.app.Application;

import cn.leancloud.cache.InMemorySetting;
import cn.leancloud.core.AVOSCloud;
import cn.leancloud.core.AppConfiguration;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 应用入口: 保存全局实例, 初始化LeanCloud存储(服务器地址取自资源 base_url, 回调在主线程)
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        String dir = getCacheDir() + "/leancloud/";
        AppConfiguration.configCacheSettings(dir + "persist/", dir + "data/", dir + "file/", dir + "command/",
                dir + "stats/", dir + "query/", new InMemorySetting());
        AppConfiguration.config(true, new AppConfiguration.SchedulerCreator() {
            @Override
            public Scheduler create() {
                return AndroidSchedulers.mainThread();
            }
        });
        String server = getString(R.string.base_url);
        // The last character of base_url is cut off before the value is used as the server
        // address, so the resource must end with one character the address should not include,
        // such as a trailing slash. An empty value would throw.
        AVOSCloud.initialize(getString(R.string.leancloud_app_id), getString(R.string.leancloud_app_key),
                server.substring(0, server.length() - 1));
    }

    public String getPackage() {
        return getPackageName();
    }
}
