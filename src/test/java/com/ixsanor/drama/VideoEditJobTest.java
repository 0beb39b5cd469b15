/*
 * Creates real test clips with ffmpeg and registers their size and duration with Robolectric's
 * media player and metadata retriever shadows. Each editor activity is then opened with the clip's
 * path as an extra, its export is confirmed through a dialog, and the output is measured with
 * ffprobe. exportedAndClosed expects exactly one MP4 in the export folder, so the splicing test
 * deletes its first output before exporting again. Both ffmpeg and ffprobe must be on the path of
 * the machine running the tests.
 */
package com.ixsanor.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.MotionEvent;

import com.cdjqg.hj.R;
import com.google.android.material.slider.RangeSlider;
import com.ixsanor.drama.ui.mime.edit.cutting.CuttingActivity;
import com.ixsanor.drama.ui.mime.edit.speed.VariableSpeedActivity;
import com.ixsanor.drama.ui.mime.edit.splicing.SplicingActivity;
import com.ixsanor.drama.ui.mime.editVideo.VideoEditActivity;
import com.xw.repo.BubbleSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** The four video editors on real MP4 files made by ffmpeg; exports land in the "dearxy" folder. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    private static String run(String... command) throws Exception {
        // stderr is merged into stdout, so a failing command's messages become the assertion
        // message.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The "\A" delimiter reads the whole stream as one token, before waitFor. next() throws
        // when the command printed nothing.
        String out = new Scanner(p.getInputStream()).useDelimiter("\\A").next();
        assertEquals(out, 0, p.waitFor());
        return out.trim();
    }

    /** What ffprobe reads of the file: entries such as "stream=duration" of its first stream of a kind ("v", "a"). */
    private static String probe(File f, String stream, String entries) throws Exception {
        // "v:0" selects the first video stream. csv=p=0 prints bare values separated by commas,
        // for example "160,120".
        return run("ffprobe", "-v", "error", "-select_streams", stream + ":0", "-show_entries", entries, "-of", "csv=p=0", f.getPath());
    }

    private static double seconds(File f, String stream) throws Exception {
        return Double.parseDouble(probe(f, stream, "stream=duration"));
    }

    /** A 160x120 25 fps clip made by ffmpeg, told to the player and metadata retriever as a device reads it. */
    private String video(String name, int seconds, boolean sound) throws Exception {
        File f = new File(tmp.getRoot(), name);
        // The lavfi testsrc source draws a moving test pattern at 160x120 and 25 fps.
        List<String> c = new ArrayList<>(Arrays.asList("ffmpeg", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25"));
        // The sine source adds an audio stream; clips made without it have no sound at all.
        if (sound) c.addAll(Arrays.asList("-f", "lavfi", "-i", "sine"));
        // -t cuts the clip to the given number of seconds; yuv420p is the pixel format.
        c.addAll(Arrays.asList("-t", "" + seconds, "-pix_fmt", "yuv420p", f.getPath()));
        run(c.toArray(new String[0]));
        // For example "160,120" gives v[0] = "160" and v[1] = "120".
        String[] v = probe(f, "v", "stream=width,height").split(",");
        // The container duration is turned into whole milliseconds: 2.0 seconds becomes "2000".
        String ms = "" + Math.round(Double.parseDouble(probe(f, "v", "format=duration")) * 1000);
        // The shadows are keyed by the same path string the editors receive, so their player and
        // retriever report these values for the clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(Integer.parseInt(ms), 0));
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, v[0]);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, v[1]);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        return f.getPath();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of 50 ms, about 30 s, idling the looper each round.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent extras) {
        // The given extras are copied into an explicit intent for cls, and setup() runs the
        // activity up to resumed.
        ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(app, cls).putExtras(extras)).setup();
        idle();
        return c;
    }

    /** Taps the export control and confirms; returns the dialog shown next (progress or none). */
    private static Dialog export(Activity a, int id) {
        // The click must open an AlertDialog, or the cast on the next line throws.
        a.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // When nothing new opens, this is still the confirm dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static void speed(Activity a, float speed) {
        BubbleSeekBar bar = a.findViewById(R.id.seek_bar);
        // Assumes the bar runs from 0.5 to 4.0. For speed 2, (2 - 0.5) / 3.5 ≈ 0.43 of the track
        // width is added to the left padding.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (speed - 0.5f) / 3.5f;
        // A down and an up at the same x set the progress; the assertion below requires an exact
        // match.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals(speed, bar.getProgressFloat(), 0f);
    }

    private File[] exported() {
        // listFiles returns null when the folder is missing; that case becomes an empty array.
        File[] files = app.getExternalFilesDir("dearxy").listFiles((d, n) -> n.endsWith(".mp4"));
        return files == null ? new File[0] : files;
    }

    /** Waits for the screen to close and returns the one MP4 in "dearxy". */
    private File exportedAndClosed(ActivityController<?> c) throws Exception {
        // The screen finishing marks the end of the export. The lifecycle is then ended before the
        // folder is listed.
        await(() -> c.get().isFinishing());
        c.pause().stop().destroy();
        File[] files = exported();
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void speedTwoHalvesTheVideo() throws Exception {
        // The clip's name contains a space, so the export must handle a path with one.
        ActivityController<VariableSpeedActivity> c = open(VariableSpeedActivity.class, extra("VideoFilePath", video("my clip.mp4", 2, true)));
        speed(c.get(), 2f);
        export(c.get(), R.id.iv_ok);
        File out = exportedAndClosed(c);
        // 2 s at twice the speed gives 1 s, for both the picture and the sound.
        assertEquals(1.0, seconds(out, "v"), 0.15);
        assertEquals(1.0, seconds(out, "a"), 0.15);
    }

    @Test
    public void speedRules() throws Exception {
        // Unchanged speed: a toast and no export.
        ActivityController<VariableSpeedActivity> c = open(VariableSpeedActivity.class, extra("VideoFilePath", video("a.mp4", 2, true)));
        // Exporting at the starting speed only shows a toast and writes no file.
        Dialog confirm = export(c.get(), R.id.iv_ok);
        assertTrue(confirm instanceof AlertDialog);
        assertEquals("当前倍速没有改变,无需保存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, exported().length);
        // 4x is past atempo's 2.0, so the sound goes through two filters and keeps pace.
        speed(c.get(), 4f);
        // The title bar's control starts the same export as iv_ok.
        export(c.get(), R.id.iv_title_right);
        File out = exportedAndClosed(c);
        assertEquals(0.5, seconds(out, "a"), 0.1);
        assertEquals(0.5, seconds(out, "v"), 0.15);
    }

    @Test
    public void cuttingExportsTheChosenPart() throws Exception {
        ActivityController<CuttingActivity> c = open(CuttingActivity.class, extra("videoPath", video("my clip.mp4", 3, true)));
        RangeSlider slider = c.get().findViewById(R.id.range_slider);
        // The slider starts out spanning the whole 3-second clip.
        assertEquals(Arrays.asList(0f, 3f), slider.getValues());
        // 0.5 s to 2 s leaves 1.5 s.
        slider.setValues(0.5f, 2f);
        export(c.get(), R.id.iv_title_right);
        File out = exportedAndClosed(c);
        assertEquals(1.5, seconds(out, "v"), 0.15);
        assertEquals(1.5, seconds(out, "a"), 0.15);
    }

    /** Where the second file begins in a joined one: at its second key frame. */
    private static double secondPartStart(File f) throws Exception {
        // -skip_frame nokey lists only key frames. The output is split on commas and whitespace,
        // and keys[1] is taken as the second key frame. This relies on the first part having a
        // single key frame.
        String[] keys = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-skip_frame", "nokey",
                "-show_entries", "frame=pts_time", "-of", "csv=p=0", f.getPath()).split("[,\\s]+");
        return Double.parseDouble(keys[1]);
    }

    @Test
    public void splicingJoinsTwoVideosInTheShownOrder() throws Exception {
        // The 2-second clip comes first, so the join lasts 3 s and the second part starts at 2.0.
        Intent i = new Intent().putExtra("VideoFilePath", new String[]{video("my clip.mp4", 2, true), video("b.mp4", 1, true)});
        ActivityController<SplicingActivity> c = open(SplicingActivity.class, i);
        export(c.get(), R.id.iv_title_right);
        File out = exportedAndClosed(c);
        assertEquals(3.0, seconds(out, "v"), 0.15);
        assertEquals(3.0, seconds(out, "a"), 0.15);
        assertEquals(2.0, secondPartStart(out), 0.1);
        assertEquals("拼接成功", ShadowToast.getTextOfLatestToast());
        // Exchanged: the second file comes first.
        assertTrue(out.delete());
        c = open(SplicingActivity.class, i);
        // With the order exchanged, the 1-second clip leads, so the second part starts at 1.0.
        c.get().findViewById(R.id.iv_exchange).performClick();
        export(c.get(), R.id.iv_title_right);
        out = exportedAndClosed(c);
        assertEquals(3.0, seconds(out, "v"), 0.15);
        assertEquals(1.0, secondPartStart(out), 0.1);
    }

    @Test
    public void videoEditTurnsThePicture() throws Exception {
        ActivityController<VideoEditActivity> c = open(VideoEditActivity.class, extra("VideoFilePath", video("my clip.mp4", 2, true)));
        // One rotation swaps the 160x120 frame to 120x160. Both durations stay at 2 s.
        c.get().findViewById(R.id.tv_rotate).performClick();
        export(c.get(), R.id.iv_title_right);
        File out = exportedAndClosed(c);
        assertEquals("120,160", probe(out, "v", "stream=width,height"));
        assertEquals(2.0, seconds(out, "v"), 0.15);
        assertEquals(2.0, seconds(out, "a"), 0.15);
    }

    @Test
    public void failedRunsEndTheProgressAndKeepTheScreen() throws Exception {
        // A video without sound has no [0:a] for the speed filter, so FFmpeg fails.
        ActivityController<VariableSpeedActivity> c = open(VariableSpeedActivity.class, extra("VideoFilePath", video("mute.mp4", 2, false)));
        speed(c.get(), 2f);
        // The progress dialog shows first, then closes when FFmpeg fails, while the screen stays
        // open.
        Dialog progress = export(c.get(), R.id.iv_ok);
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
        assertFalse(c.get().isFinishing());
        // Cleared so the wait below sees only a toast from the splice.
        ShadowToast.reset();
        // The second file is no video: the join reports its failure value and says so.
        File broken = tmp.newFile("b.mp4");
        Intent i = new Intent().putExtra("VideoFilePath", new String[]{video("a.mp4", 2, true), broken.getPath()});
        ActivityController<SplicingActivity> s = open(SplicingActivity.class, i);
        export(s.get(), R.id.iv_title_right);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("视频拼接失败,请检查视频格式是否为MP4,AVI,MOV,3GP,MKV等常用格式", ShadowToast.getTextOfLatestToast());
        assertFalse(s.get().isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither failed run leaves an MP4 behind.
        assertEquals(0, exported().length);
        // Both screens stayed open, so their lifecycles are ended here.
        c.pause().stop().destroy();
        s.pause().stop().destroy();
    }

    private static Intent extra(String key, String value) {
        // A single string extra, which open() copies into the activity's intent.
        return new Intent().putExtra(key, value);
    }
}
