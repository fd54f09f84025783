// Stand-in for the JPush SDK's internal type for the builder of cn.jpush.a.a.bh.
package cn.jpush.a.a;

import com.google.a.a.c;

public class bi {
    private long a;
    private c b;
    private c c;

    public bi a(long value) {
        a = value;
        return this;
    }

    public bi a(c value) {
        b = value;
        return this;
    }

    public bi b(c value) {
        c = value;
        return this;
    }

    public bh a() {
        return new bh(a, b, c);
    }
}
