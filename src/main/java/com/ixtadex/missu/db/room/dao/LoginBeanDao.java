/*
 * Reads, saves and removes stored logins. insert replaces a row with the same key, and delete
 * matches the row by its primary key.
 */
package com.ixtadex.missu.db.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixtadex.missu.bean.LoginBean;

import java.util.List;

@Dao
public interface LoginBeanDao {

    @Query("SELECT * FROM LoginBean")
    List<LoginBean> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LoginBean loginBean);

    @Delete
    void delete(LoginBean loginBean);
}
