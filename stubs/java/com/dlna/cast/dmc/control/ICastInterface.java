// Stands in for the cast library's control callbacks: a cast answers onSuccess or onFailed with
// the address it was given.
package com.dlna.cast.dmc.control;

public interface ICastInterface {
    interface CastEventListener {
        void onSuccess(String url);

        void onFailed(String url);
    }
}
