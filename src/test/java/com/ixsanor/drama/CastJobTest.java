/*
 * Tests the cast tab end to end in Robolectric. A fake MediaStore provider lists files for each
 * collection. Choosing the one device in the connect popup stores its renderer in the app's
 * liveData. Tapping a row in LocalScreenActivity then sends that file to the StandInRenderer,
 * whose received bytes and media type are checked against the file. Helpers create the media, lay
 * out lists so rows exist, and poll the main looper until background work finishes.
 */
package com.ixsanor.drama;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;
import com.dlna.cast.dmc.StandInRenderer;
import com.ixsanor.drama.common.App;
import com.ixsanor.drama.ui.mime.main.fra.FiveMainFragment;
import com.ixsanor.drama.ui.mime.touping.LocalScreenActivity;
import com.ixsanor.drama.utils.CastObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CastJobTest {
    /** The device's media index: files by MediaStore collection ("images", "video", "audio"). */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static and shared by all tests. setUpMedia clears it, so files from one test do not
         * appear in the next.
         */
        static final Map<String, List<File>> FILES = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<File> files = FILES.get(uri.getPathSegments().get(1));
            // Each row holds only the file path, so the caller's projection must have exactly one
            // column or addRow throws. An unknown collection gives an empty cursor.
            for (File file : files == null ? new ArrayList<File>() : files) {
                cursor.addRow(new Object[]{file.getPath()});
            }
            return cursor;
        }

        /**
         * Only query is used by the screens; the other provider methods do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Puts a file with the given text in shared storage and in the media index under kind. */
    public static File media(String kind, String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        // Files are appended in call order, which fixes row positions: a.jpg is row 0 and b.jpg is
        // row 1.
        FakeMediaStore.FILES.computeIfAbsent(kind, k -> new ArrayList<>()).add(file);
        return file;
    }

    public static void setUpMedia() {
        FakeMediaStore.FILES.clear();
        // Registering under MediaStore.AUTHORITY routes the app's MediaStore queries to the fake.
        // The storage permissions are granted up front so screens can read without asking.
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static View row(RecyclerView rv, int position) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView create holders. Without
        // that, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s, idling the main looper each round so results
        // posted from other threads are delivered. The test fails if done is still false.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private FragmentActivity host;
    private View tab;

    @Before
    public void openCastTab() {
        setUpMedia();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FiveMainFragment fragment = FiveMainFragment.newInstance();
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tab = fragment.getView();
    }

    /**
     * Clicks a view in the tab, runs the work that click posted, and returns the next started
     * activity's intent, or null if none was started.
     */
    private Intent tap(int id) {
        tab.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Expects exactly one device in the popup. Tapping it must close the popup, and its row text
     * is returned as the device name.
     */
    private String chooseDevice() {
        tab.findViewById(R.id.tv_connect).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView devices = popup.getContentView().findViewById(R.id.rv_devices);
        assertEquals(1, devices.getAdapter().getItemCount());
        View device = row(devices, 0);
        device.performClick();
        assertFalse(popup.isShowing());
        return ((TextView) device).getText().toString();
    }

    private StandInRenderer castRow(LocalScreenActivity screen, int position) throws InterruptedException {
        row(screen.findViewById(R.id.rv_local), position).performClick();
        // The chosen device's renderer is read from liveData, and the test waits until it reports
        // playing.
        StandInRenderer renderer = (StandInRenderer) App.getApp().liveData.getValue();
        await(renderer::isPlaying);
        return renderer;
    }

    @Test
    public void chosenDeviceFetchesAndPlaysTappedPicture() throws Exception {
        File a = media("images", "a.jpg", "picture a");
        File b = media("images", "b.jpg", "picture b");
        // With no device chosen, the images entry starts nothing and only shows a toast.
        assertNull(tap(R.id.tv_image_tp));
        assertEquals("还未连接投屏设备", ShadowToast.getTextOfLatestToast());

        String name = chooseDevice();
        assertEquals(name, ((TextView) tab.findViewById(R.id.tv_connect)).getText().toString());

        ActivityController<LocalScreenActivity> controller = Robolectric.buildActivity(LocalScreenActivity.class, tap(R.id.tv_image_tp)).setup();
        LocalScreenActivity screen = controller.get();
        RecyclerView rv = screen.findViewById(R.id.rv_local);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 is b.jpg because media appends in order.
        StandInRenderer renderer = castRow(screen, 1);
        assertArrayEquals(Files.readAllBytes(b.toPath()), renderer.getContent());
        assertTrue(renderer.getMedia() instanceof CastObject.CastImage);
        // Only the row that was cast shows the selected marker.
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tv_selected).getVisibility());
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_selected).getVisibility());

        // Left and come back to: the media server serves the next tap again.
        controller.pause().stop().restart().start().resume();
        // After the stop and restart, the renderer is already playing from the first cast. The
        // test therefore waits for its content to switch from b's bytes to a's.
        byte[] bytesA = Files.readAllBytes(a.toPath());
        castRow(screen, 0);
        await(() -> Arrays.equals(bytesA, renderer.getContent()));
    }

    @Test
    public void eachKindListsItsOwnFilesAndCastsAsItsKind() throws Exception {
        // An image is added as well, so the video screen must list only the video collection: one
        // row, not two.
        media("images", "a.jpg", "picture a");
        File video = media("video", "v.mp4", "video v");
        chooseDevice();

        LocalScreenActivity videos = Robolectric.buildActivity(LocalScreenActivity.class, tap(R.id.layout_video)).setup().get();
        assertEquals(1, ((RecyclerView) videos.findViewById(R.id.rv_local)).getAdapter().getItemCount());
        StandInRenderer renderer = castRow(videos, 0);
        assertArrayEquals(Files.readAllBytes(video.toPath()), renderer.getContent());
        assertTrue(renderer.getMedia() instanceof CastObject.CastVideo);

        LocalScreenActivity audio = Robolectric.buildActivity(LocalScreenActivity.class, tap(R.id.tv_audio_tp)).setup().get();
        // No audio files were added, so the list is hidden and the no-data view is shown.
        assertEquals(View.GONE, audio.findViewById(R.id.rv_local).getVisibility());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.tv_nodata).getVisibility());
    }
}
