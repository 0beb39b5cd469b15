/*
 * Stands in for the video cache proxy server that VideoDetailShowActivity creates: no caching,
 * j(url) gives the address for the player to play, which is the url itself.
 */
package a.b.a;

import android.content.Context;

public class f {
    public f(Context context) {
    }

    public String j(String url) {
        return url;
    }
}
