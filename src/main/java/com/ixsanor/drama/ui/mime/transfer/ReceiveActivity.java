/*
 * Runs a TCP receiver on a background thread while the screen is open. initView opens the
 * ServerSocket and starts listen, which serves one connection at a time through receive. receive
 * reads the file count, then each file's name, length and body, and refreshes the list on the UI
 * thread after each file. Only after the whole batch does it write the count back, and onDestroy
 * closes the socket to end the loop.
 */
package com.ixsanor.drama.ui.mime.transfer;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityReceiveBinding;
import com.ixsanor.drama.entitys.FileEntity;
import com.ixsanor.drama.ui.adapter.FileRecycleAdapter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.VtbFileUtil;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shows this phone's Wi-Fi address and the transfer port, listens while open and writes each
 * arriving file (as SendActivity sends it) into the app's "receive" folder, listed below.
 */
public class ReceiveActivity extends WrapperBaseActivity<ActivityReceiveBinding, BasePresenter> {
    private ServerSocket serverSocket;
    private FileRecycleAdapter fileRecycleAdapter;
    private File receiveDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_receive);
    }

    @Override
    public void initView() {
        initToolBar("接收文件");
        getImageViewLeft().setImageResource(R.mipmap.iv_back);
        receiveDir = new File(VtbFileUtil.getBaseFilePath(mContext, "receive"));
        fileRecycleAdapter = new FileRecycleAdapter(mContext);
        binding.rvReceived.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvReceived.setAdapter(fileRecycleAdapter);
        showReceived();
        int port = getResources().getInteger(R.integer.transfer_port);
        // getIpAddress returns 0 when there is no Wi-Fi connection, which the text below shows as
        // not connected; Formatter turns the int into dotted form.
        int ip = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
        try {
            serverSocket = new ServerSocket(port);
            binding.tvAddress.setText("本机地址: " + (ip == 0 ? "未连接 Wi-Fi" : Formatter.formatIpAddress(ip)) + "  端口: " + port
                    + "\n在发送方输入本机地址即可接收文件");
            ServerSocket server = serverSocket;
            new Thread(() -> listen(server)).start();
        } catch (IOException e) {
            // ServerSocket throws when the port is already bound, for example by another open
            // receiver. The screen then only shows this message and starts no thread.
            binding.tvAddress.setText("端口 " + port + " 被占用,无法接收");
        }
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void listen(ServerSocket server) {
        // After onDestroy closes the socket, accept throws and isClosed ends the loop. A failed
        // transfer is also swallowed here, so the next connection is still served.
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                receive(socket);
            } catch (IOException ignored) {
            }
        }
    }

    private void receive(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        int count = in.readInt();
        byte[] buffer = new byte[8192];
        for (int i = 0; i < count; i++) {
            // getName keeps only the last part of the sent name, so each file is written directly
            // in receiveDir; a file of the same name already there is overwritten.
            File file = new File(receiveDir, new File(in.readUTF()).getName());
            long remaining = in.readLong();
            try (OutputStream out = new FileOutputStream(file)) {
                while (remaining > 0) {
                    // Each read asks for at most the bytes still owed, so the next file's header
                    // is not consumed. With 20000 bytes left, the requests are capped at 8192,
                    // 8192, then 3616.
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                    if (n == -1) {
                        throw new EOFException();
                    }
                    out.write(buffer, 0, n);
                    remaining -= n;
                }
            } catch (IOException e) {
                // A file cut short is deleted before the error ends the connection, and no reply
                // is sent.
                file.delete();
                throw e;
            }
            runOnUiThread(this::showReceived);
        }
        new DataOutputStream(socket.getOutputStream()).writeInt(count);
    }

    /** The files in the receive folder, newest first. */
    private void showReceived() {
        File[] files = receiveDir.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, which gives an
        // empty list.
        List<File> sorted = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        Collections.sort(sorted, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<FileEntity> entities = new ArrayList<>();
        for (File file : sorted) {
            entities.add(new FileEntity(file));
        }
        fileRecycleAdapter.addAllAndClear(entities);
    }
}
