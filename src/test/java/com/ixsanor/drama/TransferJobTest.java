/*
 * Sends files from the transfer picker to a receiver screen in the same test, over the loopback
 * address, and compares bytes. It reuses CastJobTest's static setUpMedia, media, row and await.
 * First it checks that sending is refused with nothing ticked or no address, then that a real send
 * delivers both files, then that sending after the receiver is destroyed reports a connection
 * failure.
 */
package com.ixsanor.drama;

import static com.ixsanor.drama.CastJobTest.await;
import static com.ixsanor.drama.CastJobTest.media;
import static com.ixsanor.drama.CastJobTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cdjqg.hj.R;
import com.ixsanor.drama.ui.mime.transfer.ReceiveActivity;
import com.ixsanor.drama.ui.mime.transfer.SendActivity;
import com.ixsanor.drama.ui.mime.transfer.TransferFileSelectActivity;
import com.viterbi.common.utils.VtbFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TransferJobTest {

    @Test
    public void tickedFilesArriveInReceiveFolderWithSameBytes() throws Exception {
        CastJobTest.setUpMedia();
        // One picture, one video and one song are created; the video is left unticked below.
        File picture = media("images", "a.jpg", "picture a");
        media("video", "v.mp4", "video v");
        File song = media("audio", "m.mp3", "audio m");
        // The receiver is built first and kept alive, so it accepts the send that follows.
        ActivityController<ReceiveActivity> receive = Robolectric.buildActivity(ReceiveActivity.class).setup();
        RecyclerView received = receive.get().findViewById(R.id.rv_received);
        TransferFileSelectActivity select = Robolectric.buildActivity(TransferFileSelectActivity.class).setup().get();
        RecyclerView files = select.findViewById(R.id.rv_files);
        // The picker lists all three files.
        assertEquals(3, files.getAdapter().getItemCount());
        select.findViewById(R.id.tv_send).performClick();
        assertEquals("请选择要发送的文件", ShadowToast.getTextOfLatestToast());
        // With nothing ticked, a toast appears and no send screen starts.
        assertNull(shadowOf(select).getNextStartedActivity());

        // Rows 0 and 2 are the picture and the song, the two files compared at the end.
        row(files, 0).performClick();
        row(files, 2).performClick();
        select.findViewById(R.id.tv_send).performClick();
        SendActivity send = Robolectric.buildActivity(SendActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        send.findViewById(R.id.tv_send).performClick();
        // With no address, a toast appears. The short sleep and idle give any stray transfer time
        // to arrive, and none does.
        assertEquals("请输入接收方的地址", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, received.getAdapter().getItemCount());

        ((EditText) send.findViewById(R.id.et_address)).setText("127.0.0.1");
        send.findViewById(R.id.tv_send).performClick();
        // Completion needs both the done toast and two received rows, since either may arrive
        // first.
        await(() -> "发送完成".equals(ShadowToast.getTextOfLatestToast()) && received.getAdapter().getItemCount() == 2);
        // Received files land in the app's "receive" folder under their original names.
        File dir = new File(VtbFileUtil.getBaseFilePath(RuntimeEnvironment.getApplication(), "receive"));
        for (File sent : new File[]{picture, song}) {
            assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(new File(dir, sent.getName()).toPath()));
        }

        // Destroying the receiver stops it accepting connections.
        receive.pause().stop().destroy();
        send.findViewById(R.id.tv_send).performClick();
        // The failure toast names the address it could not reach.
        await(() -> "无法连接接收方 127.0.0.1".equals(ShadowToast.getTextOfLatestToast()));
    }
}
