/*
 * Queries MediaStore on the caller's thread for the file paths of one or more media collections
 * and publishes them as FileEntity items through localFiles. The init methods only pick which
 * collections load reads.
 */
package com.ixsanor.drama.ui.mime.touping;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ixsanor.drama.entitys.FileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The kind of media the cast screen shows, and the device's files of that kind (MediaStore). */
public class LocalScreenViewModel extends AndroidViewModel {
    public final MutableLiveData<Integer> localType = new MutableLiveData<>();
    public final MutableLiveData<List<FileEntity>> localFiles = new MutableLiveData<>();

    public LocalScreenViewModel(@NonNull Application application) {
        super(application);
    }

    public void initPictureData() {
        load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public void initVideoData() {
        load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    public void initAudioData() {
        load(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    /** Pictures, videos and audio together, for the transfer screen. */
    public void initAllData() {
        load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    /** Newest first; rows whose file is gone are left out. */
    private void load(Uri... collections) {
        List<FileEntity> files = new ArrayList<>();
        // Each collection is queried and sorted on its own, so initAllData yields pictures first,
        // then videos, then audio, with each group newest first.
        for (Uri collection : collections) {
            try (Cursor cursor = getApplication().getContentResolver().query(collection,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                // A null cursor, returned when the query cannot run, adds nothing;
                // try-with-resources closes the cursor either way.
                while (cursor != null && cursor.moveToNext()) {
                    // Column 0 is the DATA path, the only column requested.
                    File file = new File(cursor.getString(0));
                    if (file.isFile()) {
                        files.add(new FileEntity(file));
                    }
                }
            }
        }
        // setValue must run on the main thread and replaces the whole list, so observers get one
        // update per load.
        localFiles.setValue(files);
    }
}
