package com.ixtadex.missu.db.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixtadex.missu.bean.MsgBoxBean;

import java.util.List;

@Dao
public interface MsgBoxDao {

    /**
     * A box fetched again replaces the stored one with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MsgBoxBean> msgBoxes);

    @Query("SELECT SUM(unreadNum) FROM MsgBoxBean")
    int getUnreadCount();

    @Query("DELETE FROM MsgBoxBean")
    void deleteAll();
}
