package com.ixsanor.drama.utils;

import com.dlna.cast.dmc.ICast;

/**
 * What the cast screen hands to a device: the file's address on the media server (the stand-in
 * device needs no id or title). The subclass tells the device which kind of media it is.
 */
public abstract class CastObject implements ICast {
    private final String uri;

    CastObject(String uri) {
        this.uri = uri;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public static class CastImage extends CastObject {
        private CastImage(String uri) {
            super(uri);
        }

        public static CastImage newInstance(String uri, String id, String name) {
            return new CastImage(uri);
        }
    }

    public static class CastVideo extends CastObject {
        private CastVideo(String uri) {
            super(uri);
        }

        public static CastVideo newInstance(String uri, String id, String name) {
            return new CastVideo(uri);
        }
    }

    public static class CastAudio extends CastObject {
        private CastAudio(String uri) {
            super(uri);
        }

        public static CastAudio newInstance(String uri, String id, String name) {
            return new CastAudio(uri);
        }
    }
}
