/*
 * Builds one Room database, drama.db, that the app's DAOs share through getInstance, and fills it
 * from JSON assets in the create callback. getInstance caches the database for each application
 * context. Room invokes the callback when a new file is first opened, and seed then writes raw
 * SQL. seed encodes content with ContentConverter, so rows read back through the DAOs decode the
 * same way. Room also applies ContentConverter to every List<ContentEntity> column of the four
 * entity tables.
 */
package com.ixsanor.drama.dao;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsanor.drama.entitys.ContentEntity;
import com.ixsanor.drama.entitys.InfoEntity;
import com.ixsanor.drama.entitys.VideoDetailEntity;
import com.ixsanor.drama.entitys.VideoPhotoEntity;
import com.ixsanor.drama.entitys.WallpaperEntity;
import com.ixsanor.drama.utils.VTBStringUtils;

import java.util.List;

/**
 * The app's database. The info entries and episode addresses that ship with the app
 * (assets info_data.json and video_detail_data.json) are written when the database is created.
 */
@Database(entities = {WallpaperEntity.class, InfoEntity.class, VideoDetailEntity.class, VideoPhotoEntity.class},
        version = 1, exportSchema = false)
@TypeConverters(MyDatabase.ContentConverter.class)
public abstract class MyDatabase extends RoomDatabase {
    // The synchronized getInstance guards both fields; owner records which application context the
    // cached instance was built for.
    private static MyDatabase instance;
    private static Context owner;

    public abstract WallpaperDao getWallpaperDao();

    public abstract ContentDao getInfoDao();

    public abstract VideoDetailDao getVideoDetailDao();

    public abstract VideoPhotoDao getVideoPhotoDao();

    /**
     * One instance for the application (a new application object, as each test has, opens its own).
     */
    public static synchronized MyDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || owner != app) {
            owner = app;
            // allowMainThreadQueries stops Room from throwing when DAO calls run on the main
            // thread.
            instance = Room.databaseBuilder(app, MyDatabase.class, "drama.db")
                    .allowMainThreadQueries()
                    .addCallback(new Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            // Room calls onCreate only when the database file is newly created, so
                            // cleared data reseeds but ordinary restarts do not.
                            seed(app, db);
                        }
                    })
                    .build();
        }
        return instance;
    }

    private static void seed(Context context, SupportSQLiteDatabase db) {
        Gson gson = new Gson();
        // If the asset text is null, fromJson returns null and the loop below throws
        // NullPointerException.
        List<InfoEntity> infos = gson.fromJson(VTBStringUtils.getJson(context, "info_data.json"),
                new TypeToken<List<InfoEntity>>() {
                }.getType());
        for (InfoEntity e : infos) {
            // Bound arguments keep quotes in titles from breaking the SQL, and content goes
            // through toText so that toList can read it back.
            db.execSQL("INSERT INTO info (title, tag, title_img, content) VALUES (?, ?, ?, ?)",
                    new Object[]{e.getTitle(), e.getTag(), e.getTitle_img(), ContentConverter.toText(e.getContent())});
        }
        List<VideoDetailEntity> episodes = gson.fromJson(VTBStringUtils.getJson(context, "video_detail_data.json"),
                new TypeToken<List<VideoDetailEntity>>() {
                }.getType());
        for (VideoDetailEntity e : episodes) {
            // name and url are read as fields. findUrlByName uses LIMIT 1 without ordering, so
            // when names repeat, which url it returns is unspecified.
            db.execSQL("INSERT INTO video_detail (name, url) VALUES (?, ?)", new Object[]{e.name, e.url});
        }
    }

    /**
     * Stores an info entry's parts as JSON text in its row.
     */
    public static class ContentConverter {
        /**
         * A null list becomes the text null, and toList turns that text back into null.
         */
        @TypeConverter
        public static String toText(List<ContentEntity> list) {
            return new Gson().toJson(list);
        }

        @TypeConverter
        public static List<ContentEntity> toList(String text) {
            return new Gson().fromJson(text, new TypeToken<List<ContentEntity>>() {
            }.getType());
        }
    }
}
