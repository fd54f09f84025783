/*
 * Kinds of share content; shareToWeChat chooses the WeChat media object from this value.
 */
package com.dalvilix.Browsser720.share;

/**
 * 分享类型
 */
public enum ShareType {
    TEXT,WEBPAGE,IMG

}
