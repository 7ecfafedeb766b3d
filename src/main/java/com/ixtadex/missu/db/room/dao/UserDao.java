/*
 * Room DAO that reads the token column of the stored user row with a given id.
 */
package com.ixtadex.missu.db.room.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface UserDao {

    @Query("SELECT token FROM UserInfoDBBean WHERE id = :id")
    String getToken(long id);
}
