// Stand-in for the JPush SDK's internal type cn.jpush.a.a.aa: a protocol message with two numbers and two byte fields.
package cn.jpush.a.a;

import com.google.a.a.c;

public class aa {
    private final long c;
    private final int e;
    private final c g;
    private final c i;

    aa(long c, int e, c g, c i) {
        this.c = c;
        this.e = e;
        this.g = g;
        this.i = i;
    }

    public static ab s() {
        return new ab();
    }

    public long c() {
        return c;
    }

    public int e() {
        return e;
    }

    public c g() {
        return g;
    }

    public c i() {
        return i;
    }
}
