package com.dalvilix.Browsser720.utils;

/**
 * Mutable global state kept in static fields. Nothing here synchronizes access to it.
 */
public class AppConstants
{
    public static int errorCode;
    public static long lastUpdateTime;
    public static int retryCount;
    public static String primaryValue;
    public static String secondaryValue;
    public static String label;
    public static String description;
    public static String title;
    public static String content;
    public static String extra;
    public static String barcodeType;
    public static String barcodeUrl;
    
    static {
        // Both values start as the string "0" rather than null, and the text fields start empty.
        AppConstants.primaryValue = "0";
        AppConstants.secondaryValue = "0";
        AppConstants.label = "";
        AppConstants.description = "";
        AppConstants.title = "";
        AppConstants.content = "";
        AppConstants.extra = "";
        AppConstants.barcodeType = "EAN";
        AppConstants.barcodeUrl = "http://shangpin.baidu.com/bcb?barcode=";
    }
    
    /**
     * Only codes 101, 110, 111 and 301 have their own messages. Any other code, including 0, gets
     * the default text.
     */
    public static String getErrorMessage(int n) {
        String result;
        switch (n) {
            default: {
                result = "发生未知错误,请反馈...";
                break;
            }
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
