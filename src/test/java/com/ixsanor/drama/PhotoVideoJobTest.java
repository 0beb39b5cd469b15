/*
 * Exercises the picture-to-video composer, the album of composed videos, the address player and
 * the tools tab's video tiles under Robolectric with native graphics. setUp registers an in-memory
 * MediaStore provider and writes five JPEGs whose paths it records, so the picker lists exactly
 * those. Each test picks rows through the real picker activity, confirms, and uses await() for
 * background work the main looper cannot finish alone. The composed video's length is measured by
 * running ffprobe, so that tool must be on the path of the machine running the tests.
 */
package com.ixsanor.drama;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;
import com.huantansheng.easyphotos.ui.PickerActivity;
import com.ixsanor.drama.dao.MyDatabase;
import com.ixsanor.drama.dao.VideoPhotoDao;
import com.ixsanor.drama.entitys.VideoPhotoEntity;
import com.ixsanor.drama.ui.mime.edit.cutting.CuttingActivity;
import com.ixsanor.drama.ui.mime.edit.speed.VariableSpeedActivity;
import com.ixsanor.drama.ui.mime.edit.splicing.SplicingActivity;
import com.ixsanor.drama.ui.mime.editVideo.VideoEditActivity;
import com.ixsanor.drama.ui.mime.main.fra.FourMainFragment;
import com.ixsanor.drama.ui.mime.url.PhotoAlbumActivity;
import com.ixsanor.drama.ui.mime.url.PhotoPlayActivity;
import com.ixsanor.drama.ui.mime.url.PlayActivity;
import com.ixsanor.drama.ui.mime.url.UrlPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoVideoJobTest {
    /**
     * Robolectric's application; resolvers and folders used below all come from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Paths of p0.jpg to p4.jpg in creation order; the picker's list must equal this set.
     */
    private final List<String> pictures = new ArrayList<>();

    /** The device's media index as MediaStore serves it: rows inserted with their file path. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Each row is a pair: the content URI it was inserted under, as a string, and the file
         * path.
         */
        private final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The inserted URI itself is returned, not a per-row URI.
            rows.add(new String[]{uri.toString(), values.getAsString(MediaStore.MediaColumns.DATA)});
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has a single DATA column. The projection, selection, arguments and sort
            // order are ignored.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // Rows are returned only when the URI string matches exactly, so image and video rows
            // stay in separate lists.
            for (String[] r : rows) if (r[0].equals(uri.toString())) c.addRow(new Object[]{r[1]});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Storage permissions are granted before any activity asks for them.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Registers MediaIndex under the MediaStore authority, so the resolver calls below and the
        // app's queries reach it.
        Robolectric.buildContentProvider(MediaIndex.class).create(MediaStore.AUTHORITY);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < 5; i++) {
            // Each picture gets a different width and a red level of 40 + 50 * i, which gives 40,
            // 90, 140, 190 and 240. Later checks tell the pictures apart by this red level.
            Bitmap b = Bitmap.createBitmap(200 + 40 * i, 300, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(40 + 50 * i, 120, 200));
            File f = new File(dir, "p" + i + ".jpg");
            try (OutputStream out = new FileOutputStream(f)) {
                // JPEG at quality 90 shifts colours slightly, which is why the checks below allow
                // a tolerance of 8.
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ContentValues v = new ContentValues();
            v.put(MediaStore.MediaColumns.DATA, f.getPath());
            // Indexing the file under the images URI is what makes it appear in the picker.
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            pictures.add(f.getPath());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of 100 ms, about 60 s in all. The looper is idled each round so results
        // posted from background threads get delivered.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        // Fails the test if the condition is still false when time runs out.
        assertTrue(done.getAsBoolean());
    }

    /** Opens the picker with the add button, checks it lists the pictures, ticks rows, confirms. */
    private void pick(PhotoPlayActivity a, int... rows) {
        a.findViewById(R.id.layout_add).performClick();
        // The intent from the add button is replayed into a PickerActivity built here, because
        // Robolectric does not launch started activities on its own.
        PickerActivity p = Robolectric.buildActivity(PickerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        GridView grid = p.findViewById(android.R.id.list);
        HashSet<Object> listed = new HashSet<>();
        for (int i = 0; i < grid.getCount(); i++) listed.add(grid.getItemAtPosition(i));
        // The grid items are compared with the recorded path strings, so the picker must list
        // exactly the five indexed pictures and nothing else.
        assertEquals(new HashSet<>(pictures), listed);
        // A click with a null view ticks the row at position r; the id passed is also r.
        for (int r : rows) grid.performItemClick(null, r, r);
        // button1 confirms the choice; idle() then drains the work the confirmation posts.
        p.findViewById(android.R.id.button1).performClick();
        idle();
    }

    private static View row(RecyclerView ry, int position) {
        // The list gets a fixed 480x800 size and is laid out, so view holders are bound. A row
        // that is not laid out gets a null holder, and this line then throws.
        ry.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ry.layout(0, 0, 480, 800);
        return ry.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The red level at the middle of the picture an image view shows (-1 while it shows none). */
    private static int centre(ImageView v) {
        // Returns -1 for a null drawable or a placeholder that is not a bitmap, so await() keeps
        // polling until the real picture arrives.
        if (!(v.getDrawable() instanceof BitmapDrawable)) return -1;
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return Color.red(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    private static double seconds(File video) throws Exception {
        // Reads the container duration in seconds; csv=p=0 prints just the number, which Scanner
        // takes as the first token.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video.getPath()).start();
        return Double.parseDouble(new Scanner(p.getInputStream()).next());
    }

    @Test
    public void picturesBecomeAVideoThatTheAlbumOpensAndDeletes() throws Exception {
        PhotoPlayActivity a = Robolectric.setupActivity(PhotoPlayActivity.class);
        RecyclerView ry = a.findViewById(R.id.ry);
        // Two picks append to the list, so 3 + 2 rows make five.
        pick(a, 0, 1, 2);
        pick(a, 3, 4);
        assertEquals(5, ry.getAdapter().getItemCount());
        row(ry, 1).performClick();
        // The tapped row gains a background, which marks it selected.
        assertNotNull(row(ry, 1).findViewById(R.id.ll_ph).getBackground());
        ImageView preview = a.findViewById(R.id.iv_content);
        // The preview shows picture p1, whose red level is 90.
        await(() -> Math.abs(centre(preview) - 90) < 8);

        a.findViewById(R.id.tv_start).performClick();
        // Composition starts only after the positive button of the confirm dialog is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VideoPhotoDao dao = MyDatabase.getInstance(app).getVideoPhotoDao();
        // The list empties when the composition finishes; this is the completion signal.
        await(() -> ry.getAdapter().getItemCount() == 0);
        List<VideoPhotoEntity> made = dao.getAll();
        assertEquals(1, made.size());
        File mp4 = new File(made.get(0).getPath());
        // The output goes to the app's external "video" folder, with a name of "video_" followed
        // by digits.
        assertEquals(app.getExternalFilesDir("video"), mp4.getParentFile());
        assertTrue(mp4.getName(), mp4.getName().matches("video_\\d+\\.mp4"));
        // Five pictures produce a 10-second video.
        assertEquals(10.0, seconds(mp4), 0.1);
        // After success, the activity's frameFolder no longer exists.
        assertFalse(new File(a.frameFolder).exists());

        PhotoAlbumActivity album = Robolectric.setupActivity(PhotoAlbumActivity.class);
        RecyclerView list = album.findViewById(R.id.ry);
        View item = row(list, 0);
        // The album shows the file name without its .mp4 extension.
        assertEquals(mp4.getName(), ((TextView) item.findViewById(R.id.tv_video_name)).getText() + ".mp4");
        assertEquals("10秒", ((TextView) item.findViewById(R.id.tv_video_time)).getText().toString());
        // iv_er is hidden while the album holds a video and shown again once it is empty, as
        // checked at the end.
        assertEquals(View.GONE, album.findViewById(R.id.iv_er).getVisibility());
        // The thumbnail's centre red level is near 40, the colour of p0, the first picture in the
        // list.
        await(() -> Math.abs(centre((ImageView) item.findViewById(R.id.iv_video)) - 40) < 8);
        item.performClick();
        Intent view = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        // The VIEW intent's data URI opens to a file with the same size as the mp4, so it points
        // at the composed video.
        try (ParcelFileDescriptor fd = app.getContentResolver().openFileDescriptor(view.getData(), "r")) {
            assertEquals(mp4.length(), fd.getStatSize());
        }

        // Deleting removes the row from the list and the record from the database, and a newly
        // opened album shows the empty marker.
        item.findViewById(R.id.tv_video_delete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(dao.getAll().isEmpty());
        album = Robolectric.setupActivity(PhotoAlbumActivity.class);
        assertEquals(View.VISIBLE, album.findViewById(R.id.iv_er).getVisibility());
    }

    @Test
    public void failedCompositionKeepsThePicturesAndSaysSo() throws Exception {
        PhotoPlayActivity a = Robolectric.setupActivity(PhotoPlayActivity.class);
        RecyclerView ry = a.findViewById(R.id.ry);
        pick(a, 0, 1, 2);
        // The output folder is gone, so FFmpeg cannot write the video.
        assertTrue(app.getExternalFilesDir("video").delete());
        a.findViewById(R.id.tv_start).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for any toast; the failure is reported through a toast.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片插入失败"));
        // On failure the three picked rows stay in the list and no record is stored.
        assertEquals(3, ry.getAdapter().getItemCount());
        assertTrue(MyDatabase.getInstance(app).getVideoPhotoDao().getAll().isEmpty());
    }

    @Test
    public void composingTakesThreeToFourteenPictures() {
        PhotoPlayActivity a = Robolectric.setupActivity(PhotoPlayActivity.class);
        View start = a.findViewById(R.id.tv_start);
        pick(a, 0, 1);
        // Two pictures are rejected with a toast and no dialog.
        start.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        pick(a, 0, 1, 2, 3, 4);
        pick(a, 0, 1, 2, 3, 4);
        pick(a, 0, 1);
        // 2 + 5 + 5 + 2 = 14 pictures are accepted, and the confirm dialog opens.
        start.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.cancel();
        pick(a, 0);
        // One more picture makes 15, which is rejected. That is the second toast, and no dialog is
        // left showing.
        start.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("不得少于2张图片或不得大于10张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void typedAddressIsHandedToThePlayer() {
        // A loopback address that is never contacted. The shadow media player is given a 10000 ms
        // clip for this data source, so it can prepare and play offline.
        String url = "http://127.0.0.1:9/movie.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        UrlPlayActivity u = Robolectric.setupActivity(UrlPlayActivity.class);
        ((EditText) u.findViewById(R.id.et_url)).setText(url);
        u.findViewById(R.id.btn_start).performClick();
        // The address typed in UrlPlayActivity reaches PlayActivity through the started intent.
        PlayActivity p = Robolectric.buildActivity(PlayActivity.class, shadowOf(u).getNextStartedActivity()).setup().get();
        idle();
        VideoView player = p.findViewById(R.id.player);
        // After the looper drains, the player is in the playing state.
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
    }

    /** Picks the given rows of the video picker that the tools tab's tile opens. */
    private Intent pickVideos(FragmentActivity host, int tile, int... rows) {
        host.findViewById(tile).performClick();
        PickerActivity p = Robolectric.buildActivity(PickerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        GridView grid = p.findViewById(android.R.id.list);
        // Exactly the two videos inserted by the calling test must be listed.
        assertEquals(2, grid.getCount());
        for (int r : rows) grid.performItemClick(null, r, r);
        p.findViewById(android.R.id.button1).performClick();
        idle();
        // Returns the editor intent started by the tab after confirming, or null when the tab
        // started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void toolsTabOpensEachEditorOnThePickedVideos() {
        List<String> videos = new ArrayList<>();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            ContentValues v = new ContentValues();
            // Only index rows are made; the video files themselves are never written.
            v.put(MediaStore.MediaColumns.DATA, new File(app.getFilesDir(), name).getPath());
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
            videos.add(v.getAsString(MediaStore.MediaColumns.DATA));
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is added with commitNow so its tiles can be clicked at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FourMainFragment.newInstance()).commitNow();

        Intent speed = pickVideos(host, R.id.spbs, 0);
        assertEquals(VariableSpeedActivity.class.getName(), speed.getComponent().getClassName());
        // Each editor receives the picked path under its own extra key: "VideoFilePath" for speed
        // and "videoPath" for cutting.
        assertEquals(videos.get(0), speed.getStringExtra("VideoFilePath"));
        Intent cut = pickVideos(host, R.id.spjj, 1);
        assertEquals(CuttingActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(videos.get(1), cut.getStringExtra("videoPath"));
        Intent edit = pickVideos(host, R.id.spjj1, 0);
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        // Splicing with one video starts nothing and shows a toast.
        assertNull(pickVideos(host, R.id.sppj, 0));
        assertEquals("请选择两个视频进行拼接", ShadowToast.getTextOfLatestToast());
        Intent join = pickVideos(host, R.id.sppj, 0, 1);
        assertEquals(SplicingActivity.class.getName(), join.getComponent().getClassName());
        // Both picked paths are passed as a string array, in pick order.
        assertArrayEquals(videos.toArray(), join.getStringArrayExtra("VideoFilePath"));
    }
}
