/*
 * Queries the info table, returning either every row in random order or the rows whose title
 * contains a key.
 */
package com.ixsanor.drama.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.ixsanor.drama.entitys.InfoEntity;

import java.util.List;

@Dao
public interface ContentDao {
    @Query("SELECT * FROM info ORDER BY RANDOM()")
    List<InfoEntity> getRandomContents();

    /**
     * The key sits between two % wildcards, so an empty key matches every non-null title.
     */
    @Query("SELECT * FROM info WHERE title LIKE '%' || :key || '%'")
    List<InfoEntity> searchByTitle(String key);
}
