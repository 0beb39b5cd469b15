/*
 * Runs the wallpaper tab, its detail screen and its presenter under Robolectric against a local
 * HTTP server that returns one 40x30 red PNG for every path, or a 404 for any path containing
 * "missing". Native graphics mode makes bitmaps really encode and decode, so the saved file can be
 * checked pixel by pixel. Each test puts rows into the Room table through WallpaperDao or hands a
 * row in an intent, starts the fragment, activity or presenter, and calls idle() before it reads
 * views, started intents or toasts. Every test relies on the io scheduler swap made in setUp,
 * which tearDown undoes.
 */
package com.ixsanor.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;
import com.google.android.material.tabs.TabLayout;
import com.ixsanor.drama.dao.MyDatabase;
import com.ixsanor.drama.dao.WallpaperDao;
import com.ixsanor.drama.entitys.WallpaperEntity;
import com.ixsanor.drama.ui.mime.content.WallpaperDetailsActivity;
import com.ixsanor.drama.ui.mime.main.fra.ThreeMainFragment;
import com.ixsanor.drama.ui.mime.main.fra.ThreeMainPresenterImpl;
import com.ixsanor.drama.ui.mime.main.fra.ThreeMainView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The wallpaper tab, its categories, and downloading one wallpaper into a JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    /**
     * Encodes the served picture once, then binds the server to loopback on port 0 so the system
     * picks a free port; base holds the address that every wallpaper url starts with.
     */
    @Before
    public void setUp() throws Exception {
        // io work runs at once on the calling thread; results still come back through the main looper
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Any other path gets the same PNG, so urls need not name real files; a length of -1
            // sends the 404 with no body.
            boolean found = !ex.getRequestURI().getPath().contains("missing");
            ex.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            try (OutputStream out = ex.getResponseBody()) {
                if (found) {
                    png.writeTo(out);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Resetting the plugins puts the real io scheduler back, so later tests do not keep
        // running io work inline.
        RxJavaPlugins.reset();
    }

    /**
     * Advances the main looper five times by 50 ms, so tasks that post further tasks, or are
     * posted with short delays, run before the test looks.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static WallpaperEntity wallpaper(String url, String classes) {
        WallpaperEntity e = new WallpaperEntity();
        e.setUrl(url);
        e.setClasses(classes);
        return e;
    }

    private WallpaperDetailsActivity details(Intent intent) {
        WallpaperDetailsActivity activity = Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void tabsListCategoriesAndDownloadSavesJpeg() throws Exception {
        List<WallpaperEntity> rows = new ArrayList<>();
        // Three juqing, one haibao and two mingxing rows give the expected counts below: 6 for 热门
        // (all rows), 1 for 海报, 3 for 剧情 and 2 for 明星. A url such as base + "haibao3.png" never
        // contains "missing", so each one is served.
        String[] classes = {"juqing", "juqing", "juqing", "haibao", "mingxing", "mingxing"};
        for (int i = 0; i < classes.length; i++) {
            rows.add(wallpaper(base + classes[i] + i + ".png", classes[i]));
        }
        MyDatabase.getInstance(app).getWallpaperDao().insert(rows);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ThreeMainFragment.newInstance()).commitNow();
        idle();

        TabLayout tabs = host.findViewById(R.id.tab_layout);
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child;
        // findViewHolderForAdapterPosition gives null for a page that is not laid out, so the loop
        // depends on all four pages being attached.
        RecyclerView pages = (RecyclerView) ((ViewGroup) host.findViewById(R.id.viewpager)).getChildAt(0);
        String[] titles = {"热门", "海报", "剧情", "明星"};
        int[] counts = {6, 1, 3, 2};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            RecyclerView grid = pages.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ry_wallpaper);
            assertEquals(titles[i], counts[i], grid.getAdapter().getItemCount());
        }
        // the banner holds one of the wallpapers
        host.findViewById(R.id.iv_banner).performClick();
        WallpaperEntity banner = (WallpaperEntity) shadowOf(host).getNextStartedActivity().getSerializableExtra("image");
        assertTrue(banner.getUrl().startsWith(base));

        // Page 1 is 海报, whose only row is the haibao wallpaper, so its first item opens the
        // details with that row and the tab title as extras.
        RecyclerView posters = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ry_wallpaper);
        posters.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("haibao", ((WallpaperEntity) open.getSerializableExtra("image")).getClasses());
        assertEquals("海报", open.getStringExtra("detail"));

        WallpaperDetailsActivity details = details(open);
        // Granting both storage permissions first lets the permission check pass when download is
        // tapped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.tv_download).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast carries the saved path after the fixed prefix; the file must start with the
        // JPEG marker bytes FF D8 and keep the PNG's 40x30 size.
        assertTrue(toast, toast.startsWith("保存成功 ———> "));
        File saved = new File(toast.substring("保存成功 ———> ".length()));
        assertTrue(saved.getName().endsWith(".jpg"));
        byte[] bytes = Files.readAllBytes(saved.toPath());
        assertTrue(bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);
        Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(40, jpeg.getWidth());
        assertEquals(30, jpeg.getHeight());
        // JPEG is lossy, so the centre pixel is only required to be strongly red rather than
        // exactly Color.RED.
        assertTrue(Color.red(jpeg.getPixel(20, 15)) > 200 && Color.green(jpeg.getPixel(20, 15)) < 60);
    }

    @Test
    public void failedDownloadSaysSoAndSavesNothing() {
        Intent intent = new Intent(app, WallpaperDetailsActivity.class)
                .putExtra("image", wallpaper(base + "missing.png", "haibao"));
        WallpaperDetailsActivity details = details(intent);
        // The served address answers 404, and the test expects the screen to show a failure toast
        // as soon as it opens.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("失败"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.tv_download).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // Both app file folders are searched through every subfolder, so a JPEG saved anywhere
        // under them fails the test.
        assertFalse(hasJpeg(app.getExternalFilesDir(null)) || hasJpeg(app.getFilesDir()));
    }

    private static boolean hasJpeg(File dir) {
        // A null folder, or one that cannot be listed, counts as holding no JPEG.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".jpg") || hasJpeg(f)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starting from an empty table, loadBanner is expected to fill it with six wallpapers, two of
     * them haibao, and to show one; a second presenter finds rows and adds none, so the count
     * stays at six.
     */
    @Test
    public void bannerSeedsTheTableOnlyWhenEmpty() {
        WallpaperDao dao = MyDatabase.getInstance(app).getWallpaperDao();
        WallpaperEntity[] shown = new WallpaperEntity[1];
        ThreeMainView view = new ThreeMainView() {
            @Override
            public void showBanner(WallpaperEntity entity) {
                shown[0] = entity;
            }

            @Override
            public void showLoadingDialog() {
            }

            @Override
            public void hideLoading() {
            }
        };
        new ThreeMainPresenterImpl(view, app).loadBanner();
        idle();
        assertEquals(6, dao.getAll().size());
        assertEquals(2, dao.findByClasses("haibao").size());
        assertNotNull(shown[0]);
        new ThreeMainPresenterImpl(view, app).loadBanner();
        idle();
        assertEquals(6, dao.getAll().size());
    }
}
