/*
 * Records one AMR voice note at a time from the microphone into the voice cache folder and reports
 * progress and results through the event bus. startRecording prepares a fresh MediaRecorder and a
 * Timer task that posts amplitude levels every 50 ms and, in the last five seconds, a countdown
 * tip. stopRecording, the recorder's error and info callbacks and the timer's own stop all end the
 * session, changing the shared recorder, timer and recording flag while holding lock. Recordings
 * of two seconds or less are deleted and reported as 0 seconds.
 */
package com.ixtadex.missu.voice;

import android.content.Context;
import android.media.MediaRecorder;

import com.ixtadex.missu.R;
import com.ixtadex.missu.eventBusStatus.AmplitudeEvent;
import com.ixtadex.missu.eventBusStatus.RecordTipEvent;
import com.ixtadex.missu.eventBusStatus.VoiceRecordEvent;
import com.ixtadex.missu.utils.EventBusHelper;
import com.ixtadex.missu.utils.LogUtils;
import com.ixtadex.missu.utils.ToastUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceRecorder {

    private static VoiceRecorder ourInstance;
    private int maxDuration = 30000;
    /**
     * The first context passed to getInstance is kept and used for string resources and vibration.
     */
    private Context context = null;
    private MediaRecorder recorder = null;
    private String filePath = null;
    private int recordedSeconds = 0;
    private long startTime = 0L;
    private Timer timer = null;
    private String fileName = null;
    private boolean stopped = false;
    private boolean recording = false;
    /**
     * Guards the recorder and recording flag across the caller's thread, the timer thread and the
     * recorder callbacks.
     */
    private final Object lock = new Object();

    private VoiceRecorder(Context context) {
        this.context = context;
    }

    /**
     * 获取振幅
     */
    private int getAmplitudeLevel() {
        if (recorder != null) {
            // getMaxAmplitude gives the peak since its previous call, up to 32767, so the level
            // runs 0 to 19; for example 8192 * 10 / 16384 = 5.
            return recorder.getMaxAmplitude() * 10 / 16384;
        }
        return 0;
    }

    private int getRemainingSeconds() {
        long l = System.currentTimeMillis() - startTime;
        // Non-zero only in the last five seconds: with maxDuration 30000, an elapsed 25000 ms
        // gives 5 and 28500 ms gives 1, which makes the timer task stop the recording about a
        // second before the limit.
        if ((l >= maxDuration - 5000) && (l <= maxDuration)) {
            return (int) (maxDuration - l) / 1000;
        }
        return 0;
    }

    private void startTimer() {
        timer = new Timer();
        stopped = false;
    }

    private void cleanupFile() {
        File file = new File(filePath);
        if (file.exists()) {
            // Two seconds or less counts as too short: the file is deleted, matching
            // getRecordedSeconds returning 0; longer files get their modified time refreshed.
            if (recordedSeconds <= 2) {
                file.delete();
            } else {
                file.setLastModified(System.currentTimeMillis());
            }
        }
    }

    private void prepareRecorder(int maxDurationMs) {
        try {
            // Any previous recorder is released first, so each session starts with a new
            // MediaRecorder.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            if (recorder == null) {
                recorder = new MediaRecorder();
                recorder.reset();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                maxDuration = maxDurationMs;
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                    public void onError(MediaRecorder mr, int what, int extra) {
                        // An unknown error ends the session: the flag is cleared, the timer
                        // stopped, a tip posted and the partial file deleted; no VoiceRecordEvent
                        // is sent.
                        if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
                            synchronized (lock) {
                                recording = false;
                                timer.cancel();
                                try {
                                    EventBusHelper.getInstance().post(new RecordTipEvent("" + context.getString(R.string.ptype_error)));
                                    mr.release();
                                    recorder = null;
                                } catch (Exception e) {
                                    LogUtils.logException(e);
                                }
                                try {
                                    File file = new File(filePath);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                } catch (Exception e) {
                                    LogUtils.logException(e);
                                }
                            }
                        }
                    }
                });
                recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                    public void onInfo(MediaRecorder mr, int what, int extra) {
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            synchronized (lock) {
                                recording = false;
                                // At the limit the length is taken as maxDuration in whole
                                // seconds, e.g. 30000 ms gives 30, and the event is flagged
                                // automatic.
                                recordedSeconds = (maxDuration / 1000);
                                timer.cancel();
                                try {
                                    recorder.release();
                                    recorder = null;
                                    cleanupFile();
                                    VoiceRecordEvent event = new VoiceRecordEvent(filePath.toString().trim(), fileName, getRecordedSeconds(), true);
                                    EventBusHelper.getInstance().post(event);
                                } catch (Exception e) {
                                    LogUtils.logException(e);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static synchronized VoiceRecorder getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new VoiceRecorder(context);
        }
        return ourInstance;
    }

    public int getRecordedSeconds() {
        return recordedSeconds <= 2 ? 0 : recordedSeconds;
    }

    public void startRecording(String fileName, boolean vibrate, int maxDurationMs) {
        this.fileName = fileName;
        filePath = VoiceFileManager.getInstance().getFilePath(fileName);
        // The new timer is created and stopped cleared before the lock is taken; a failed start
        // cancels this timer.
        startTimer();
        if (vibrate) {
            ToastUtils.vibrate(this.context, 100L);
        }
        synchronized (lock) {
            try {
                prepareRecorder(maxDurationMs);
                recorder.setOutputFile(filePath);
                recorder.prepare();
                recorder.start();
                // After a 500 ms delay the task runs every 50 ms on the Timer's own thread.
                timer.schedule(new AmplitudeTimerTask(), 500L, 50L);
                recording = true;
            } catch (Exception e) {
                LogUtils.logException(e);
                timer.cancel();
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
                recording = false;
            }
        }
    }

    /**
     * 录音定时任务
     */
    private class AmplitudeTimerTask extends TimerTask {
        public AmplitudeTimerTask() {
            // Elapsed time counts from when this task is built, just after recorder.start, and the
            // seconds count restarts at 0.
            recordedSeconds = 0;
            startTime = System.currentTimeMillis();
        }

        public void run() {
            try {
                int i = getRemainingSeconds();
                if (i > 0) {
                    EventBusHelper.getInstance().post(new RecordTipEvent(formatTip(i)));
                    // Stopping here runs on the timer thread and cancels its own timer; the rest
                    // of this run still posts one amplitude event at level 0, since the recorder
                    // has been released.
                    if (i == 1) {
                        stopRecording(true);
                    }
                }
                int j = getAmplitudeLevel();
                EventBusHelper.getInstance().post(new AmplitudeEvent(j));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    public void autoStop() {
        // Skips a session already ended by stopRecording; the next startRecording clears the flag.
        if (stopped) {
            return;
        }
        stopRecording(false);
    }

    public void stopRecording(boolean auto) {
        synchronized (lock) {
            if (!recording) {
                return;
            }
            stopped = true;
            try {
                timer.cancel();
                if (recorder != null) {
                    recorder.stop();
                    // Whole seconds by integer division: stopping at 2900 ms gives 2, so the file
                    // is deleted and a tip is posted instead of the event, while 3100 ms gives 3
                    // and the event is sent.
                    recordedSeconds = ((int) Math.abs((System.currentTimeMillis() - startTime) / 1000L));
                    recorder.release();
                    recorder = null;
                }
                cleanupFile();
                VoiceRecordEvent event = new VoiceRecordEvent(this.filePath.toString().trim(), fileName, getRecordedSeconds(), auto);
                if (event.seconds == 0) {
                    EventBusHelper.getInstance().post(new RecordTipEvent("" + this.context.getString(R.string.pvoice_two_second)));
                } else {
                    EventBusHelper.getInstance().post(event);
                }
            } catch (Exception e) {
                LogUtils.logException(e);
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
            }
            // Cleared even when stopping threw, so a repeated stop call returns early.
            recording = false;
        }
    }

    private String formatTip(int seconds) {
        return "" + this.context.getString(R.string.ptype_can_speak_two) + seconds + this.context.getString(R.string.ptype_second_red);
    }
}
