package com.ixtadex.missu.store;

import com.ixtadex.missu.App;
import com.ixtadex.missu.bean.MsgBoxBean;
import com.ixtadex.missu.db.room.dao.MsgBoxDao;

import java.util.List;

/**
 * Keeps the message boxes fetched by the loop messages in the database and counts their unread
 * messages. Callbacks run on the calling thread once the database work is done.
 */
public class MessageStore {
    private static MessageStore instance;

    public static synchronized MessageStore getInstance() {
        if (instance == null) {
            instance = new MessageStore();
        }
        return instance;
    }

    /**
     * Drops every stored box, e.g. when another account signs in.
     */
    public static void reset() {
        getInstance().getDao().deleteAll();
    }

    private MsgBoxDao getDao() {
        return App.getInstance().getDatabase().msgBoxDao();
    }

    public void saveMessages(List<MsgBoxBean> msgBoxes, SaveCallback callback) {
        getDao().insert(msgBoxes);
        callback.onSaveOk();
    }

    public void queryUnreadCount(ResultCallback<Integer> callback) {
        callback.callBack(getDao().getUnreadCount());
    }

    public interface ResultCallback<T> {
        void callBack(T t);
    }

    public interface SaveCallback {
        void onSaveOk();
    }
}
