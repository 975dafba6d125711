/*
 * Saves the account and the token as strings in one private SharedPreferences file named "nim",
 * taken from the application instance on each call.
 */
package com.cyverio.artisan.nim.config.perference;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyverio.artisan.app.CustomApplcation;

/**
 * 云信登录账号和 token 的本地保存
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        // apply() updates memory at once and writes to disk in the background without reporting
        // failure.
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    static SharedPreferences getSharedPreferences() {
        return CustomApplcation.getInstance().getSharedPreferences("nim", Context.MODE_PRIVATE);
    }
}
