package com.ixtadex.missu.voice;

import com.ixtadex.missu.App;
import com.ixtadex.missu.utils.FileUtils;
import com.ixtadex.missu.utils.LogUtils;

import java.io.File;

public class VoiceFileManager {

    private static VoiceFileManager ourInstance;
    private static StringBuffer dirPath;

    private VoiceFileManager() {
        dirPath = new StringBuffer("");
        dirPath.append(FileUtils.getExternalCachePath(App.getInstance()));
        dirPath.append(File.separator);
        dirPath.append("yyhlvoice");
        try {
            File dir = new File(dirPath.toString().trim());
            if (!dir.exists()) {
                dir.mkdir();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static VoiceFileManager getInstance() {
        VoiceFileManager localVoiceFileManager = ourInstance;
        if (localVoiceFileManager == null) {
            localVoiceFileManager = new VoiceFileManager();
        }
        ourInstance = localVoiceFileManager;
        return localVoiceFileManager;
    }

    public String getDirPath() {
        return dirPath.toString().trim();
    }

    public String findExistingFile(String paramString) {
        try {
            String str = getFilePath(paramString);
            File localFile = new File(str);
            return localFile.exists() ? str : null;
        } catch (Exception e) {
        }
        return null;
    }

    public String getFilePath(String paramString) {
        return new StringBuffer("").append(getDirPath()).append(File.separator).append(paramString).append(getFileExtension()).toString().trim();
    }

    public String getFileExtension() {
        return ".amr";
    }
}
