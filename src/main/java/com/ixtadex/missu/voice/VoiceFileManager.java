/*
 * Lazily creates one shared manager that resolves the voice-note cache folder, creating it on
 * first use, and builds or checks recording paths by name with a fixed .amr extension.
 */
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
                // mkdir creates only the last folder level, and any exception is logged rather
                // than thrown.
                dir.mkdir();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static VoiceFileManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new VoiceFileManager();
        }
        return ourInstance;
    }

    public String getDirPath() {
        return dirPath.toString().trim();
    }

    public String findExistingFile(String fileName) {
        try {
            String path = getFilePath(fileName);
            File file = new File(path);
            // Returns null both when the file is absent and when building the path throws.
            return file.exists() ? path : null;
        } catch (Exception e) {
        }
        return null;
    }

    public String getFilePath(String fileName) {
        // Example: name "abc" gives the cache folder path, a separator, then "abc.amr", i.e.
        // .../yyhlvoice/abc.amr, trimmed.
        return new StringBuffer("").append(getDirPath()).append(File.separator).append(fileName).append(getFileExtension()).toString().trim();
    }

    public String getFileExtension() {
        return ".amr";
    }
}
