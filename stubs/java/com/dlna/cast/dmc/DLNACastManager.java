// Stands in for the cast library's manager. No network discovery: while the service is bound,
// search() finds the one stand-in renderer on this machine and tells the registered listeners;
// cast() makes that device fetch the object's address and answers the action callbacks; play()
// sets it playing. Adding or removing a media server asks nothing of the stand-in device.
package com.dlna.cast.dmc;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dlna.cast.dmc.control.ICastInterface;

import java.util.ArrayList;
import java.util.List;

import e.b.a.g.t.c_2;

public class DLNACastManager {
    private static final DLNACastManager INSTANCE = new DLNACastManager();
    private final StandInRenderer renderer = new StandInRenderer("投屏设备 (" + Build.MODEL + ")");
    private final List<c_2<?, ?, ?>> devices = new ArrayList<>();
    private final List<OnDeviceRegistryListener> listeners = new ArrayList<>();
    private ICastInterface.CastEventListener castEventListener;
    private StandInRenderer castDevice;
    private boolean bound;

    public static DLNACastManager getInstance() {
        return INSTANCE;
    }

    public void bindCastService(Context context) {
        bound = true;
    }

    public void unbindCastService(Context context) {
        bound = false;
    }

    /** type null searches every kind; the stand-in answers at once, within any timeout. */
    public void search(Object type, int maxSeconds) {
        if (bound && !devices.contains(renderer)) {
            devices.add(renderer);
            for (OnDeviceRegistryListener listener : new ArrayList<>(listeners)) {
                listener.onDeviceAdded(renderer);
            }
        }
    }

    /** The listener hears of the devices already found, then of each new one. */
    public void registerDeviceListener(OnDeviceRegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        for (c_2<?, ?, ?> device : devices) {
            listener.onDeviceAdded(device);
        }
    }

    public void unregisterListener(OnDeviceRegistryListener listener) {
        listeners.remove(listener);
    }

    public void addMediaServer(c_2<?, ?, ?> server) {
    }

    public void removeMediaServer(c_2<?, ?, ?> server) {
    }

    public void registerActionCallbacks(ICastInterface.CastEventListener listener) {
        castEventListener = listener;
    }

    public void cast(c_2<?, ?, ?> device, ICast object) {
        if (device instanceof StandInRenderer) {
            castDevice = (StandInRenderer) device;
            castDevice.load(object, castEventListener);
        } else {
            answer(castEventListener, false, object.getUri());
        }
    }

    public void play() {
        if (castDevice != null) {
            castDevice.play();
        }
    }

    static void answer(ICastInterface.CastEventListener listener, boolean ok, String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                if (ok) {
                    listener.onSuccess(url);
                } else {
                    listener.onFailed(url);
                }
            }
        });
    }
}
