/*
 * Device and app facts with no setters or getters. The one constructor takes all sixteen values,
 * so the fields are read only through serialisation or toString.
 */
package com.ixtadex.missu.bean;

/**
 * Device and app facts, built once by App and sent as JSON with uploads and reports.
 */
public class PlatformInfoBean {
    private int version;
    private int channel;
    private int platformType;
    private int product;
    private String deviceId;
    private String imei;
    private int screenHeight;
    private int screenWidth;
    private String systemVersion;
    private String deviceInfo;
    private String mac;
    private String systemInfo;
    private String releaseTime;
    private String packageName;
    private String appName;
    private String localeLanguage;

    /**
     * Arguments follow field order. screenHeight comes before screenWidth, and both are int, so
     * swapping them at a call site would still compile.
     */
    public PlatformInfoBean(int version, int channel, int platformType, int product, String deviceId, String imei,
                            int screenHeight, int screenWidth, String systemVersion, String deviceInfo, String mac,
                            String systemInfo, String releaseTime, String packageName, String appName, String localeLanguage) {
        this.version = version;
        this.channel = channel;
        this.platformType = platformType;
        this.product = product;
        this.deviceId = deviceId;
        this.imei = imei;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.systemVersion = systemVersion;
        this.deviceInfo = deviceInfo;
        this.mac = mac;
        this.systemInfo = systemInfo;
        this.releaseTime = releaseTime;
        this.packageName = packageName;
        this.appName = appName;
        this.localeLanguage = localeLanguage;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, for example version=3,
        // deviceId='abc'. A null string prints as 'null'.
        return "PlatformInfoBean{" +
                "version=" + version +
                ", channel=" + channel +
                ", platformType=" + platformType +
                ", product=" + product +
                ", deviceId='" + deviceId + '\'' +
                ", imei='" + imei + '\'' +
                ", screenHeight=" + screenHeight +
                ", screenWidth=" + screenWidth +
                ", systemVersion='" + systemVersion + '\'' +
                ", deviceInfo='" + deviceInfo + '\'' +
                ", mac='" + mac + '\'' +
                ", systemInfo='" + systemInfo + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", localeLanguage='" + localeLanguage + '\'' +
                '}';
    }
}
