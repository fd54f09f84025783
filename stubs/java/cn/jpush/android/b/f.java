// Stand-in for JPush's obfuscated cn.jpush.android.b.f (JPushInterface): records the calls, no network.
package cn.jpush.android.b;

import android.content.Context;

public class f {
    public static boolean debugMode;
    /** The context of the last init call; null until the app makes it. */
    public static Context initializedWith;
    public static int latestNotificationNumber;
    /** The alias of the last setAlias call: the user's name after a login, "" after a logout. */
    public static String alias;

    /** setDebugMode */
    public static void a(boolean debug) {
        debugMode = debug;
    }

    /** init */
    public static void a(Context context) {
        initializedWith = context;
    }

    /** setLatestNotificationNumber */
    public static void a(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    /** setAlias; the app passes no callback. */
    public static void a(Context context, String newAlias, Object callback) {
        alias = newAlias;
    }
}
