package com.ixtadex.missu.db.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixtadex.missu.db.room.bean.AppConfigDB;

@Dao
public interface AppConfigDao {

    @Query("SELECT * FROM AppConfigDB LIMIT 1")
    AppConfigDB getAppConfig();

    /**
     * Replaces the row with the same id, so saving the config again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAppConfig(AppConfigDB appConfigDB);

    @Query("SELECT adId FROM AppConfigDB WHERE id = :id")
    String getAdId(long id);

    @Query("SELECT countryId FROM AppConfigDB WHERE id = :id")
    int getCountryId(long id);
}
