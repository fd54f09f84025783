// Stand-in for the JPush SDK's internal type cn.jpush.android.e.j: called when command 2 succeeds; the stand-in does nothing.
package cn.jpush.android.e;

import android.content.Context;

public class j {
    public static void c(Context context) {
    }
}
