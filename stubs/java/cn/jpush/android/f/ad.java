// Stand-in for the JPush SDK's internal type cn.jpush.android.f.ad: the SDK's log.
package cn.jpush.android.f;

import android.util.Log;

public class ad {
    public static void a() {
    }

    public static void b() {
    }

    public static void e() {
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
