/*
 * Drives the app's start as a user would, from the launcher activity through the splash, and
 * checks which tab screen follows. On a first run the welcome pages lead to MainTabActivity, and
 * the test waits for the home tab's content to load. With the first-run flag cleared and a
 * craftsman signed in, the splash goes straight to ArtisanMainTabActivity.
 */
package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cyverio.artisan.app.CustomApplcation;
import com.cyverio.artisan.ui.MHomeTab_Activity;
import com.cyverio.artisan.ui.MainTabActivity;
import com.cyverio.artisan.ui.Splash_Activity;
import com.cyverio.artisan.ui.WelcomeActivity;
import com.cyverio.artisan.ui.artisan.ArtisanMainTabActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher from the manifest, a first run through the welcome pages to the main tabs. */
public class StartTest extends AppTest {

    @Test
    public void firstRunReachesTheMainTabsWithTheHomeFromTheServer() throws Exception {
        // Asks the package manager for the launcher intent instead of naming an activity, so the
        // manifest's launcher entry is what gets tested.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Splash_Activity splash = start(Splash_Activity.class, launch);
        screenshot(splash, "1-splash");
        later(2000);
        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp_welcome);
        // getCount() - 1 is the last page, and false jumps there without the smooth-scroll
        // animation.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        idle();
        screenshot(welcome, "2-welcome");
        click(welcome, R.id.btn_welcome_start);
        MainTabActivity main = next(welcome, MainTabActivity.class);
        settle();
        screenshot(main, "3-main");
        // The tab host's current activity, which is the home tab here; the cast throws if another
        // tab is open.
        MHomeTab_Activity home = (MHomeTab_Activity) main.getLocalActivityManager().getCurrentActivity();
        // Waits instead of asserting at once, because the home content appears only after it
        // loads.
        waitFor("the recommended craftsmen", () -> shows(home.getWindow().getDecorView(), "木心木作"));
    }

    @Test
    public void signedInCraftsmanStartsIntoTheCraftsmanTabs() throws Exception {
        // Clears the first-run flag so that, unlike the first test, no WelcomeActivity comes
        // between the splash and the tabs.
        CustomApplcation.getInstance().getSpUtil().setFristComing(false);
        signIn("13900000002", "123456");
        // User type "1" is the craftsman account that the splash routes to ArtisanMainTabActivity.
        assertEquals("1", CustomApplcation.getInstance().getSpUtil().getUserType());
        Splash_Activity splash = start(Splash_Activity.class);
        later(2000);
        ArtisanMainTabActivity main = next(splash, ArtisanMainTabActivity.class);
        screenshot(main, "4-craftsman-main");
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MHomeTab_Activity);
    }
}
