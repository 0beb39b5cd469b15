// Stands in for a cast device (a renderer on the network), which is not rebuilt: the one device
// search() finds on this machine. Told to play an object it fetches the object's address over
// HTTP and keeps the bytes; play() sets it playing what it holds.
package com.dlna.cast.dmc;

import com.dlna.cast.dmc.control.ICastInterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import e.b.a.g.t.c_2;

public class StandInRenderer extends c_2<Object, Object, Object> {
    private volatile ICast media;
    private volatile byte[] content;
    private volatile boolean playing;

    StandInRenderer(String name) {
        super(name);
    }

    /** Fetches the object's address on a worker thread, then reports on the main thread. */
    void load(ICast object, ICastInterface.CastEventListener listener) {
        playing = false;
        new Thread(() -> {
            boolean ok = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(object.getUri()).openConnection();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    content = out.toByteArray();
                    media = object;
                    ok = true;
                }
                connection.disconnect();
            } catch (Exception ignored) {
            }
            DLNACastManager.answer(listener, ok, object.getUri());
        }).start();
    }

    void play() {
        playing = media != null;
    }

    public ICast getMedia() {
        return media;
    }

    public byte[] getContent() {
        return content;
    }

    public boolean isPlaying() {
        return playing;
    }
}
