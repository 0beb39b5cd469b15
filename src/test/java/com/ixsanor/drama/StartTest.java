/*
 * Resolves the launch intent from the package manager and builds that activity. It then advances
 * the looper clock two seconds for it to move on, builds MainActivity from the intent it started,
 * and reads the titles of its tab bar. It then draws the whole window into a bitmap, writes it as
 * a PNG and prints a summary line.
 */
package com.ixsanor.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.ixsanor.drama.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as the README runs it: the manifest's launcher activity opens, goes on to the
 * main screen, whose picture is saved to target/main-screen.png, and the tabs it shows are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherGoesOnToTheMainScreenWithSixTabs() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("com.cdjqg.hj");
        // The launcher class is loaded by name from the manifest's launch intent, so the test
        // follows whichever activity the manifest marks.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        android.app.Activity start = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).setup().get();
        // Advancing the clock two seconds runs delayed posts; by then the launcher must have
        // started the next screen and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(start.isFinishing());

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the exact intent the launcher started, so any extras it
        // carries arrive too.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen's own tabs, below its pager (the home page holds tabs of its own).
        ViewGroup content = main.get().findViewById(android.R.id.content);
        // The bar is found by position, as the second child of the root layout. A lookup by type
        // could hit the home page's own tab bar instead.
        TabLayout tabs = (TabLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(List.of("首页", "视频", "壁纸", "工具", "投屏", "我的"), titles);

        View root = main.get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size from setup().
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // A relative path, resolved against the working directory; the target folder must already
        // exist for the write to succeed.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + main.get().getClass().getSimpleName() + ", tabs: " + titles
                + ", selected: " + titles.get(tabs.getSelectedTabPosition()) + ", picture: " + png.getAbsolutePath());
    }
}
