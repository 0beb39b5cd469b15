/*
 * Room row of the video_photo table, persisted through the getter and setter pair of each private
 * field.
 */
package com.ixsanor.drama.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A video made from pictures: cover image, name, length in seconds and file path.
 */
@Entity(tableName = "video_photo")
public class VideoPhotoEntity {
    /**
     * Left at 0, id is replaced by a generated key when Room inserts the row.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String img;
    private String name;
    /**
     * Whole seconds only; a fractional length loses its fraction when stored here.
     */
    private int time;
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
