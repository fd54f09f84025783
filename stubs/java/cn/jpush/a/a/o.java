// Stand-in for the JPush SDK's internal type for the builder of cn.jpush.a.a.n.
package cn.jpush.a.a;

import com.google.a.a.c;

public class o {
    private long g;
    private int i;
    private c c;
    private c e;

    public o c(long value) {
        g = value;
        return this;
    }

    public o a(int value) {
        i = value;
        return this;
    }

    public o a(c value) {
        c = value;
        return this;
    }

    public o b(c value) {
        e = value;
        return this;
    }

    public n a() {
        return new n(g, i, c, e);
    }
}
