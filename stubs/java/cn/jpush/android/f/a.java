// Stand-in for the JPush SDK's internal type cn.jpush.android.f.a: reports a packet's data; the stand-in sends nothing.
package cn.jpush.android.f;

import android.content.Context;

public class a {
    public static void a(Context context, String key, String value, byte[] data) {
    }
}
