package com.cyverio.artisan;


import android.content.Intent;

import com.cyverio.artisan.app.CustomApplcation;


/** Helpers for the account and settings job tests. */
abstract class AccountScreens extends AppTest {

    /** The server's answer to a password login ("1" = signed in). */
    static String loginCode(String phone, String password) {
        return postAs("androidapiv1key", "loginApp/commonLoginApp", "loginName", phone, "loginPassword", password).getString("code");
    }

    /** Starts the app as a returning user and gives the main tabs the window focus, as the system does once they show. */
    static com.cyverio.artisan.ui.MainTabActivity launch() {
        sp().setFristComing(false);
        com.cyverio.artisan.ui.Splash_Activity splash = start(com.cyverio.artisan.ui.Splash_Activity.class);
        later(2000);
        com.cyverio.artisan.ui.MainTabActivity main = next(splash, com.cyverio.artisan.ui.MainTabActivity.class);
        main.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        settle();
        return main;
    }

    static Intent settings() {
        return new Intent(CustomApplcation.getInstance(), com.cyverio.artisan.ui.artisan.SettingActivity.class)
                .putExtra("pageIndex", "设置");
    }
}
