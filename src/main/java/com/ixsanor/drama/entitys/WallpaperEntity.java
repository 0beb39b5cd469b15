/*
 * Room row of the wallpaper table; Serializable, so a whole entry can be put in an Intent or
 * Bundle as one extra.
 */
package com.ixsanor.drama.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One wallpaper: its image address and category key (juqing, haibao or mingxing).
 */
@Entity(tableName = "wallpaper")
public class WallpaperEntity implements Serializable {
    /**
     * A row inserted with id 0 receives the next generated key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String url;
    private String classes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }
}
