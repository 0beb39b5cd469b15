/*
 * Sends the chosen paths from a worker thread and reports progress on the UI thread. initView
 * reads the paths and sizes percents to match, and the send button starts send, which streams
 * every file and then waits for the receiver's count. setPercent records each file's whole percent
 * and redraws only when it changes. showProgress rebuilds the whole text each time.
 */
package com.ixsanor.drama.ui.mime.transfer;

import android.os.Bundle;
import android.view.View;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivitySendBinding;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Sends the chosen files over TCP to the address the user types (the receive screen of the other
 * phone shows it), on the port set in R.integer.transfer_port: the file count, then each file's
 * name, length and bytes; the receiver answers how many it saved.
 */
public class SendActivity extends WrapperBaseActivity<ActivitySendBinding, BasePresenter> {
    public static final String EXTRA_PATHS = "EXTRA_PATHS";
    private ArrayList<String> paths;
    private int[] percents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_send);
    }

    @Override
    public void initView() {
        initToolBar("发送文件");
        getImageViewLeft().setImageResource(R.mipmap.iv_back);
        paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        // One entry per path, all 0 at first, so the initial showProgress lists every file at 0%.
        percents = new int[paths.size()];
        showProgress("");
        binding.tvSend.setOnClickListener(this);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tv_send) {
            String address = binding.etAddress.getText().toString().trim();
            if (address.isEmpty()) {
                ToastUtils.showShort("请输入接收方的地址");
                return;
            }
            // The button stays disabled until send posts its outcome, so only one transfer runs at
            // a time.
            binding.tvSend.setEnabled(false);
            int port = getResources().getInteger(R.integer.transfer_port);
            new Thread(() -> send(address, port)).start();
        }
    }

    private void send(String address, int port) {
        String outcome;
        boolean connected = false;
        try (Socket socket = new Socket()) {
            // Gives up after 5000 ms if the receiver does not accept.
            socket.connect(new InetSocketAddress(address, port), 5000);
            // Set only after the connection is made, so the catch can tell a refused connection
            // from one that broke mid-transfer.
            connected = true;
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            out.writeInt(paths.size());
            byte[] buffer = new byte[8192];
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                long length = file.length();
                out.writeUTF(file.getName());
                out.writeLong(length);
                try (InputStream in = new FileInputStream(file)) {
                    for (long sent = 0; sent < length; ) {
                        // Reads no more than the length already sent in the header, so the
                        // receiver's byte count stays exact. A file that shrinks in the meantime
                        // hits -1 and ends the batch.
                        int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - sent));
                        if (n == -1) {
                            throw new EOFException();
                        }
                        out.write(buffer, 0, n);
                        sent += n;
                        // Whole percent, rounded down: a 20000-byte file shows 40, 81, then 100
                        // after blocks of 8192, 8192 and 3616. An empty file skips this loop, so
                        // there is no division by zero, and the line below marks it 100.
                        setPercent(i, (int) (sent * 100 / length));
                    }
                }
                setPercent(i, 100);
            }
            // The buffered stream must be flushed before waiting for the reply, or the last bytes
            // may never leave and both sides would wait.
            out.flush();
            int saved = new DataInputStream(socket.getInputStream()).readInt();
            outcome = saved == paths.size() ? "发送完成" : "发送失败";
        } catch (IOException e) {
            outcome = connected ? "发送中断" : "无法连接接收方 " + address;
        }
        String text = outcome;
        runOnUiThread(() -> {
            showProgress(text);
            binding.tvSend.setEnabled(true);
            ToastUtils.showShort(text);
        });
    }

    private void setPercent(int index, int percent) {
        if (percents[index] != percent) {
            percents[index] = percent;
            runOnUiThread(() -> showProgress(""));
        }
    }

    /** Each file's name and progress, then the outcome. */
    private void showProgress(String outcome) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < paths.size(); i++) {
            text.append(new File(paths.get(i)).getName()).append("  ").append(percents[i]).append("%\n");
        }
        binding.tvProgress.setText(text.append(outcome));
    }
}
