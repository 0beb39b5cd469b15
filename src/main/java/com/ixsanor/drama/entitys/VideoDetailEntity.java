package com.ixsanor.drama.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One episode: its name and address.
 */
@Entity(tableName = "video_detail")
public class VideoDetailEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String url;
}
