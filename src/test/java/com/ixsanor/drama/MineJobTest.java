/*
 * Drives the profile tab fragment inside a bare AppCompatActivity under Robolectric, using the
 * size label, the clear-cache dialog, the recommendation switch, the screens its rows start and
 * the feedback form. First, sized files are written into the app's cache folders. Each check then
 * follows the same path: a click posts work, idle() drains the main looper, and the result is read
 * from views, the started-activity queue, toasts or the file system. openTab() replaces the host
 * field on every call, and tap() reads intents from whichever host is current, so the order of
 * openTab() and tap() calls matters.
 */
package com.ixsanor.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cdjqg.hj.R;
import com.ixsanor.drama.ui.mime.main.fra.MyMainFragment;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MineJobTest {
    /**
     * Activity holding the fragment under test. It is reassigned by each openTab(), and tap() pops
     * started intents from this current value.
     */
    private AppCompatActivity host;

    private View openTab() {
        // A new activity and a new fragment are built on every call. commitNow attaches the
        // fragment synchronously, so its views exist before the looper is idled.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyMainFragment.newInstance()).commitNow();
        // Drains work the fragment posted while being created, so labels such as the cache size
        // are filled before the caller reads them.
        idle();
        // Returns the content frame, so id lookups search the fragment's views.
        return host.findViewById(android.R.id.content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File cacheFile(String name, int bytes) throws Exception {
        // The name may hold folders, such as "x/y/b". Intermediate folders are created, and the
        // file gets the given number of zero bytes. For example, 12 * 1024 bytes reads back as
        // 12.0KB on the label.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    /**
     * Clicks a view of the tab, drains the looper, then pops the next activity the current host
     * started. It returns null when the click started nothing.
     */
    private Intent tap(View tab, int id) {
        tab.findViewById(id).performClick();
        idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private static String shownText(Intent intent) {
        // The document text is found by position: the first child of the content frame is a
        // ScrollView, whose first child is the TextView. A change to that view layout breaks this
        // helper.
        UserPrivacyOrAgreementActivity screen = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, intent).setup().get();
        ScrollView scroll = (ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) scroll.getChildAt(0)).getText().toString();
    }

    @Test
    public void mineTabShowsAndClearsCacheKeepsSwitchAndOpensItsScreens() throws Exception {
        // 12 KiB placed in a subfolder, so the size count must descend into folders.
        File cached = cacheFile("img/a.bin", 12 * 1024);
        View tab = openTab();
        TextView size = tab.findViewById(R.id.tv_cache);
        assertEquals("12.0KB", size.getText().toString());

        // Cancelled: the cache stays.
        tab.findViewById(R.id.ll_mine_clear).performClick();
        // Cancelling through the negative button must leave both the file and the label unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(cached.exists());
        assertEquals("12.0KB", size.getText().toString());
        // Confirmed: emptied.
        tab.findViewById(R.id.ll_mine_clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(cached.exists());
        // After clearing, the label reads 0KB with no decimal, while non-zero sizes carry one
        // decimal.
        assertEquals("0KB", size.getText().toString());
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());

        // The recommendation switch, turned off, is off when the tab opens again.
        androidx.appcompat.widget.SwitchCompat gxh = tab.findViewById(R.id.st_gxh);
        // The switch starts checked.
        assertTrue(gxh.isChecked());
        gxh.performClick();
        // The new value is stored where a freshly created fragment reads it. This openTab() call
        // replaces host, so the next line re-reads the tab from the new activity before tap() is
        // used.
        assertFalse(((androidx.appcompat.widget.SwitchCompat) openTab().findViewById(R.id.st_gxh)).isChecked());
        tab = host.findViewById(android.R.id.content);

        assertEquals(AboutActivity.class.getName(), tap(tab, R.id.ll_mine_about_us).getComponent().getClassName());
        Intent settings = tap(tab, R.id.ll_yinsi_setting);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The app details settings screen is opened with a package: URI naming the application id.
        assertEquals("package:com.cdjqg.hj", settings.getDataString());

        String terms = shownText(tap(tab, R.id.ll_mine_tiaokuan));
        String privacy = shownText(tap(tab, R.id.ll_mine_yinsi));
        // Each document is recognised by its heading. The privacy text must not contain the
        // agreement's title, which shows the two rows open different texts.
        assertTrue(terms, terms.startsWith("韩剧圈 用户协议") && terms.contains("示例企业"));
        assertTrue(privacy, privacy.startsWith("韩剧圈 隐私政策") && !privacy.contains("用户协议"));

        // Feedback: empty text is refused; text is kept on the phone and the user told so.
        Intent feedback = tap(tab, R.id.ll_mine_message);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        EditText text = (EditText) form.getChildAt(0);
        // Feedback is written to this file in the app's private files folder.
        File kept = new File(screen.getFilesDir(), "feedback.txt");
        // Whitespace alone counts as empty: a toast appears, no file is written, and the screen
        // stays open.
        text.setText("   ");
        // The form's second child is the submit control, found by position.
        form.getChildAt(1).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(kept.exists() || screen.isFinishing());
        text.setText("希望增加更多壁纸");
        form.getChildAt(1).performClick();
        // The saved file holds the text plus a trailing newline, read as UTF-8. After saving, the
        // screen finishes.
        assertEquals("希望增加更多壁纸\n", new String(Files.readAllBytes(kept.toPath()), "UTF-8"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("已保存在本机"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cacheSizeCountsNestedFilesOfBothCacheFoldersInUnits() throws Exception {
        // 1024 + 512 bytes in two files in the internal cache, one nested two folders deep, give
        // 1.5KB.
        cacheFile("a", 1024);
        cacheFile("x/y/b", 512);
        assertEquals("1.5KB", ((TextView) openTab().findViewById(R.id.tv_cache)).getText().toString());
        File external = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "c");
        // Adding 3 MiB in the external cache makes 3,147,264 bytes in all. That is about 3.0015
        // MiB, shown as 3.0MB, so both folders are summed and units switch from KB to MB.
        Files.write(external.toPath(), new byte[3 * 1024 * 1024]);
        // A fresh tab is opened so the size is computed again, now with the external file
        // included.
        View tab = openTab();
        assertEquals("3.0MB", ((TextView) tab.findViewById(R.id.tv_cache)).getText().toString());
        tab.findViewById(R.id.ll_mine_clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the clear also deletes files in the external cache folder.
        assertFalse(external.exists());
    }
}
