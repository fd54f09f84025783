// Stand-in for the JPush SDK's internal type cn.jpush.a.a.n: an item of the list message cn.jpush.a.a.p.
package cn.jpush.a.a;

import com.google.a.a.c;

public class n {
    private final long g;
    private final int i;
    private final c c;
    private final c e;

    n(long g, int i, c c, c e) {
        this.g = g;
        this.i = i;
        this.c = c;
        this.e = e;
    }

    public static o q() {
        return new o();
    }

    public long g() {
        return g;
    }

    public int i() {
        return i;
    }

    public c c() {
        return c;
    }

    public c e() {
        return e;
    }
}
