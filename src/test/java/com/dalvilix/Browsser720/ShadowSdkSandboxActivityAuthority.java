/*
 * A Robolectric shadow that targets its class by name, since that class is outside the public SDK
 * (isInAndroidSdk = false). Its static isSdkSandboxActivityIntent always answers false, so every
 * intent is treated as an ordinary activity.
 */
package com.dalvilix.Browsser720;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * LocalActivityManager.startActivity asks this whether the intent is an SDK-sandbox activity; the
 * real method calls IPackageManager.getSdkSandboxPackageName, which Robolectric 4.18.1 does not
 * support. No app activity is one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
