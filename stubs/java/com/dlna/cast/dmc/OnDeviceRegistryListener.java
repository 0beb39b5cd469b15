// Stands in for the cast library's device listener: told of each device a search finds.
package com.dlna.cast.dmc;

import e.b.a.g.t.c_2;

public interface OnDeviceRegistryListener {
    void onDeviceAdded(c_2<?, ?, ?> device);
}
