/*
 * Stores the current user as Gson JSON under one SharedPreferences key and reads it back, giving a
 * guest with id "0" when nothing usable is stored; updateUserInfo just delegates to saveUserInfo.
 */
package com.dratenia.android.utils;

import android.content.Context;

import com.dratenia.android.entity.UserEntity;
import com.google.gson.Gson;

/**
 * 当前用户: 保存在SharedPreferences里, 未登录时是id为"0"的游客
 */
public class UserHelper {

    private static final String PREFS = "user";
    private static final String KEY = "user_info";

    public static UserEntity getUserInfo(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        UserEntity user = json == null ? null : new Gson().fromJson(json, UserEntity.class);
        // A record parsed without an id also becomes the guest, so callers always get a non-null
        // id.
        if (user == null || user.id == null) {
            user = new UserEntity();
            user.id = "0";
        }
        return user;
    }

    public static void saveUserInfo(Context context, UserEntity user) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, new Gson().toJson(user)).apply();
    }

    /**
     * 更新资料(接口返回的用户信息或修改后的字段)
     */
    public static void updateUserInfo(Context context, UserEntity user) {
        saveUserInfo(context, user);
    }

    public static boolean isEmail(String account) {
        return account != null && account.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
