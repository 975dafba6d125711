package com.cyverio.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

/** Helpers for the feed and live tests: pagers, rows, the photo picker (a fresh shop of one's own comes from CraftsmanTest). */
abstract class PostingTest extends CraftsmanTest {

    /** Runs the screen the activity started for a result, lets the user do it, and hands the result back. */
    static void forResult(Activity from, Class<? extends Activity> type, java.util.function.Consumer<Activity> user) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity screen = start(type, intent);
        user.accept(screen);
        idle();
        back(from, screen);
    }

    /** Lets a pager's smooth scroll run: it moves on in draw passes, as on a device. */
    static void scrolled(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            later(16);
            root.draw(canvas);
        }
    }

    /** The view of the pager's fragment of the given type. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's row that shows the text. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** Taps the picker's cell of the given picture. */
    static void pick(Activity picker, String path) {
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (path.equals(grid.getAdapter().getItem(i))) grid.performItemClick(null, i, i);
        }
        if (!picker.isFinishing()) clickText(picker.getWindow().getDecorView(), "完成"); // several may be picked
    }

    /** Clicks the text view under root that shows the text, else the first whose text starts with it (dialogs, pickers). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) v = find(root, TextView.class, t -> t.getText().toString().startsWith(text));
        assertNotNull("no " + text, v);
        v.performClick();
        settle();
    }

    /** The first view under root of the given id whose enclosing row shows the text. */
    static View inRow(View root, String text, int id) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = inRow(group.getChildAt(i), text, id);
                if (found != null) return found;
            }
            View v = root.findViewById(id);
            if (v != null && shows(root, text)) return v;
        }
        return null;
    }
}
