/*
 * Holds the app's shared version, server and barcode values in static fields that any code reads
 * and writes, and maps server error codes to the Chinese messages shown to users.
 */
package com.dalvilix.Browsser720.utils;

/**
 * Mutable global state kept in static fields. Nothing here synchronizes access to it.
 */
public class Global
{
    /**
     * Fields left out of the static block keep Java's defaults: 0 for the numbers and null for
     * statStartTime's neighbours not set below.
     */
    public static int versionCode;
    public static long appStartTime;
    public static int serverVersionCode;
    public static String serverLazyVersion;
    public static String localLazyVersion;
    public static String serverMd5;
    public static String statStartTime;
    public static String serverUrl;
    public static String versionUrl;
    public static String assetLazyVersion;
    public static String barcodeType;
    public static String barcodeUrl;
    
    static {
        // Both values start as the string "0" rather than null, and the text fields start empty.
        Global.serverLazyVersion = "0";
        Global.localLazyVersion = "0";
        Global.serverMd5 = "";
        Global.statStartTime = "";
        Global.serverUrl = "";
        Global.versionUrl = "";
        Global.assetLazyVersion = "";
        // barcodeUrl ends with "barcode=", so a scanned code is appended directly to it.
        Global.barcodeType = "EAN";
        Global.barcodeUrl = "http://shangpin.baidu.com/bcb?barcode=";
    }
    
    /**
     * Only codes 101, 110, 111 and 301 have their own messages. Any other code, including 0, gets
     * the default text.
     */
    public static String getErrorMessage(int code) {
        String result;
        switch (code) {
            // Placing default first changes nothing: it still matches only the unlisted codes, and
            // every case ends in break, so none falls through.
            default: {
                result = "发生未知错误,请反馈...";
                break;
            }
            // 101 says the user name or password is empty, 110 that they are wrong, 111 that the
            // account is not activated, and 301 that the data could not be parsed.
            case 101: {
                result = "用户名或密码为空";
                break;
            }
            case 110: {
                result = "用户名或密码不正确";
                break;
            }
            case 111: {
                result = "状态没有激活";
                break;
            }
            case 301: {
                result = "数据解析错误";
                break;
            }
        }
        return result;
    }
}
