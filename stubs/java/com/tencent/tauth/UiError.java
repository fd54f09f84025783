// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.UiError: the stand-ins never fail, so none is made yet.
package com.tencent.tauth;

/**
 * The SDK's UiError also has errorCode and errorDetail; this stub keeps only errorMessage.
 */
public class UiError {
    public String errorMessage;
}
