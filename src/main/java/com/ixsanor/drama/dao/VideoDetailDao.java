/*
 * Looks up an episode's address by exact name and returns null when no row matches.
 */
package com.ixsanor.drama.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface VideoDetailDao {
    @Query("SELECT url FROM video_detail WHERE name = :name LIMIT 1")
    String findUrlByName(String name);
}
