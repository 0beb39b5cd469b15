// Stands in for the cast library's media server: serves local files over HTTP for real. e()
// starts it on this phone's Wi-Fi address (loopback when there is none), c() is its base address
// (a file's absolute path is appended to it), d() is the server as a device for the manager's
// add/removeMediaServer, f() stops it. GET and HEAD, whole files only.
package com.dlna.cast.b;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import e.b.a.g.t.c_2;

public class g {
    private final Context context;
    private final c_2<?, ?, ?> device = new c_2<>("媒体服务器");
    private ServerSocket serverSocket;
    private String baseAddress;

    public g(Context context) {
        this.context = context.getApplicationContext();
    }

    public void e() {
        try {
            InetAddress host = wifiAddress();
            serverSocket = new ServerSocket(0, 50, host);
            baseAddress = "http://" + host.getHostAddress() + ":" + serverSocket.getLocalPort();
            ServerSocket server = serverSocket;
            new Thread(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket socket = server.accept();
                        new Thread(() -> serve(socket)).start();
                    } catch (IOException ignored) {
                    }
                }
            }).start();
        } catch (IOException e) {
            baseAddress = null;
        }
    }

    public String c() {
        return baseAddress;
    }

    public c_2<?, ?, ?> d() {
        return device;
    }

    public void f() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private InetAddress wifiAddress() throws IOException {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return InetAddress.getLoopbackAddress();
        }
        return InetAddress.getByAddress(new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)});
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            // UTF-8: a file's name may hold any letters; the path may hold spaces (method path version).
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line0 = String.valueOf(reader.readLine());
            int first = line0.indexOf(' ');
            int last = line0.lastIndexOf(' ');
            String[] request = first > 0 && last > first
                    ? new String[]{line0.substring(0, first), line0.substring(first + 1, last)} : new String[]{line0};
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                // headers are not needed
            }
            OutputStream out = s.getOutputStream();
            File file = request.length > 1 ? new File(request[1]) : null;
            if (file != null && !file.isFile()) {
                file = new File(Uri.decode(request[1].split("\\?")[0]));
            }
            boolean head = "HEAD".equals(request[0]);
            if (file == null || !file.isFile() || !(head || "GET".equals(request[0]))) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String type = URLConnection.guessContentTypeFromName(file.getName());
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (type == null ? "application/octet-stream" : type)
                    + "\r\nContent-Length: " + file.length() + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (!head) {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            out.flush();
        } catch (IOException ignored) {
        }
    }
}
