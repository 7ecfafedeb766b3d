/*
 * Keeps find-list rows per country and gender. A page is refreshed by deleting that pair and
 * inserting the new rows. Each row's btnType can be updated or checked by id.
 */
package com.ixtadex.missu.db.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixtadex.missu.db.room.bean.FindDataEntity;

import java.util.List;

/**
 * The cached first page of the find list, keyed by country and gender.
 */
@Dao
public interface FindDataDao {

    @Query("SELECT * FROM FindDataEntity WHERE countryId = :countryId AND gender = :gender")
    List<FindDataEntity> queryByCountryAndSex(int countryId, int gender);

    /**
     * A nonzero count means a row with that id already has that btnType.
     */
    @Query("SELECT COUNT(*) FROM FindDataEntity WHERE id = :id AND btnType = :btnType")
    int countByUserIdAndType(int id, int btnType);

    /**
     * Run this before inserting a fresh page, so rows missing from the new answer do not linger.
     */
    @Query("DELETE FROM FindDataEntity WHERE countryId = :countryId AND gender = :gender")
    void deleteByCountryAndSex(int countryId, int gender);

    @Query("UPDATE FindDataEntity SET btnType = :btnType WHERE id = :id")
    void updateBtnType(int id, int btnType);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FindDataEntity findDataEntity);
}
