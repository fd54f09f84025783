// Stand-in for JPush's obfuscated cn.jpush.android.b.f (JPushInterface): records the calls, no network.
package cn.jpush.android.b;

import android.content.Context;

public class f {
    // The receiver's actions (as MyReceiver's manifest filter lists them) and the extras they carry.
    /** ACTION_REGISTRATION_ID */
    public static final String b = "cn.jpush.android.intent.REGISTRATION";
    /** EXTRA_REGISTRATION_ID */
    public static final String l = "cn.jpush.android.REGISTRATION_ID";
    /** ACTION_MESSAGE_RECEIVED: a custom message */
    public static final String e = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** EXTRA_MESSAGE */
    public static final String t = "cn.jpush.android.MESSAGE";
    /** EXTRA_EXTRA: the message's extras as JSON */
    public static final String w = "cn.jpush.android.EXTRA";
    /** ACTION_NOTIFICATION_RECEIVED */
    public static final String f = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** EXTRA_NOTIFICATION_ID (an int) */
    public static final String x = "cn.jpush.android.NOTIFICATION_ID";
    /** ACTION_NOTIFICATION_OPENED */
    public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** ACTION_RICHPUSH_CALLBACK */
    public static final String E = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    /** ACTION_CONNECTION_CHANGE */
    public static final String a = "cn.jpush.android.intent.CONNECTION";
    /** EXTRA_CONNECTION_CHANGE (a boolean) */
    public static final String k = "cn.jpush.android.CONNECTION_CHANGE";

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
        // This stub only keeps the context, unlike JPushInterface.init, which starts the push
        // service.
        initializedWith = context;
    }

    /** setLatestNotificationNumber */
    public static void a(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    /** setAlias; the app passes no callback. */
    public static void a(Context context, String newAlias, Object callback) {
        // Stores the alias at once and ignores the context and callback; JPushInterface.setAlias
        // sets it through the JPush server asynchronously.
        alias = newAlias;
    }
}
