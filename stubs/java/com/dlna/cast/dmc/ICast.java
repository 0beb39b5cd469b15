// Stands in for the cast library's cast object: what a device is told to play (its address on a
// media server, an id and a title).
package com.dlna.cast.dmc;

public interface ICast {
    String getUri();

    String getId();

    String getName();
}
