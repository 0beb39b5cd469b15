/*
 * Reads wallpapers all at once, by exact classes value, or one at random, and inserts a whole list
 * in one call.
 */
package com.ixsanor.drama.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ixsanor.drama.entitys.WallpaperEntity;

import java.util.List;

@Dao
public interface WallpaperDao {
    @Query("SELECT * FROM wallpaper")
    List<WallpaperEntity> getAll();

    @Query("SELECT * FROM wallpaper WHERE classes = :classes")
    List<WallpaperEntity> findByClasses(String classes);

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM wallpaper ORDER BY RANDOM() LIMIT 1")
    WallpaperEntity getRandom();

    @Insert
    void insert(List<WallpaperEntity> list);
}
