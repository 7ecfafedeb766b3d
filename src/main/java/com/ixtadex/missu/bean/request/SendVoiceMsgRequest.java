package com.ixtadex.missu.bean.request;

import java.io.File;

/**
 * A recorded voice message to send to user uid; time is its length in seconds, size the file size.
 */
public class SendVoiceMsgRequest {
    private int time;
    private String uid;
    private long size;
    private File file;

    public SendVoiceMsgRequest(int time, String uid, long size, File file) {
        this.time = time;
        this.uid = uid;
        this.size = size;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public long getSize() {
        return size;
    }

    public int getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }
}
