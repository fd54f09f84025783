// Stand-in for the JPush SDK's internal type cn.jpush.android.a_2: records the flag the packet handler sets (true when command 1 succeeds).
package cn.jpush.android;

public class a_2 {
    public static boolean flag;

    public static void a(boolean ok) {
        flag = ok;
    }

    public static void m() {
    }
}
