/*
 * Lists, adds and removes video_photo rows. Room's delete matches the given entity by primary key,
 * so the entity must hold a stored row's key.
 */
package com.ixsanor.drama.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.ixsanor.drama.entitys.VideoPhotoEntity;

import java.util.List;

@Dao
public interface VideoPhotoDao {
    @Query("SELECT * FROM video_photo")
    List<VideoPhotoEntity> getAll();

    @Insert
    void insert(VideoPhotoEntity entity);

    @Delete
    void delete(VideoPhotoEntity entity);
}
