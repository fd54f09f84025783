// Stand-in for the JPush SDK's internal type cn.jpush.android.a: records the flag the packet handler sets (true when command 1 succeeds).
package cn.jpush.android;

public class a {
    public static boolean flag;

    public static void a(boolean ok) {
        flag = ok;
    }

    public static void m() {
    }
}
