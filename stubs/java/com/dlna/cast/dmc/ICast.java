// Stands in for the cast library's cast object: what a device is told to play, by its address on
// a media server.
package com.dlna.cast.dmc;

public interface ICast {
    String getUri();
}
