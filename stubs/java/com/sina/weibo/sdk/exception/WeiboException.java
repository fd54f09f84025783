// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.exception.WeiboException: the stand-ins never fail, so none is thrown yet.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
