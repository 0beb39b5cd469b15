// Stand-in for the EasyPhotos picker library (not served by a registry): createAlbum gives a
// builder that opens PickerActivity, a grid of the device's pictures (or, after e(), only its
// videos) read from MediaStore; the user ticks up to setCount(n) entries, and confirming hands
// their paths to the SelectCallback, while leaving calls onCancel. k(int) sets the grid's number
// of columns. The two flags and the FileProvider authority are ignored: the stand-in
// offers no camera.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.PickerActivity;

public class EasyPhotos {
    /** The open picker's engine and callback (one picker shows at a time). */
    public static ImageEngine engine;
    public static SelectCallback callback;

    public static Builder createAlbum(Context context, boolean showCamera, boolean showGif, ImageEngine imageEngine) {
        return new Builder(context, imageEngine);
    }

    public static class Builder {
        private final Context context;
        private final ImageEngine imageEngine;
        private final Intent intent;

        Builder(Context context, ImageEngine imageEngine) {
            this.context = context;
            this.imageEngine = imageEngine;
            intent = new Intent(context, PickerActivity.class);
        }

        public Builder setFileProviderAuthority(String authority) {
            return this;
        }

        public Builder setCount(int count) {
            intent.putExtra(PickerActivity.COUNT, count);
            return this;
        }

        /** Lists only videos. */
        public Builder e() {
            intent.putExtra(PickerActivity.VIDEO, true);
            return this;
        }

        /** Number of grid columns. */
        public Builder k(int columns) {
            intent.putExtra(PickerActivity.COLUMNS, columns);
            return this;
        }

        public void start(SelectCallback selectCallback) {
            engine = imageEngine;
            callback = selectCallback;
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
