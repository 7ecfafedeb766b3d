package com.ixtadex.missu.eventBusStatus;

/**
 * A finished voice recording. auto is true when the recorder stopped by itself at the time limit.
 */
public class VoiceRecordEvent {
    public String filePath;
    public String fileName;
    public int seconds;
    public boolean auto;

    public VoiceRecordEvent(String filePath, String fileName, int seconds, boolean auto) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.seconds = seconds;
        this.auto = auto;
    }
}
