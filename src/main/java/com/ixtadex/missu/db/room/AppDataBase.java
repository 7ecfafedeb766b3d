/*
 * Declares the app's Room database over five entity tables: config, cached find rows, user info,
 * logins and message boxes. It exposes one DAO per table through abstract getters that Room
 * implements.
 */
package com.ixtadex.missu.db.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ixtadex.missu.bean.LoginBean;
import com.ixtadex.missu.bean.MsgBoxBean;
import com.ixtadex.missu.db.room.bean.AppConfigDB;
import com.ixtadex.missu.db.room.bean.FindDataEntity;
import com.ixtadex.missu.db.room.bean.UserInfoDBBean;
import com.ixtadex.missu.db.room.dao.AppConfigDao;
import com.ixtadex.missu.db.room.dao.FindDataDao;
import com.ixtadex.missu.db.room.dao.LoginBeanDao;
import com.ixtadex.missu.db.room.dao.MsgBoxDao;
import com.ixtadex.missu.db.room.dao.UserDao;

/**
 * At version 1 with no exported schema, changing any entity needs a version bump and a migration,
 * or Room fails when opening the database.
 */
@Database(entities = {AppConfigDB.class, FindDataEntity.class, UserInfoDBBean.class, LoginBean.class, MsgBoxBean.class},
        version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    public abstract AppConfigDao getAppConfigDao();

    public abstract LoginBeanDao loginBeanDao();

    public abstract FindDataDao findDataDao();

    public abstract UserDao userDao();

    public abstract MsgBoxDao msgBoxDao();
}
